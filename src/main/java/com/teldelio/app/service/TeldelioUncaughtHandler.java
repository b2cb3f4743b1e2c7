/*
 * On an uncaught exception, stops the service first, then passes the same thread and throwable to
 * the service's saved default handler.
 */
package com.teldelio.app.service;

class TeldelioUncaughtHandler implements Thread.UncaughtExceptionHandler {
    final TeldelioService teldelioService;

    TeldelioUncaughtHandler(TeldelioService service) {
        teldelioService = service;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        teldelioService.stopSelf();
        teldelioService.defaultExceptionHandler.uncaughtException(thread, throwable);
    }

}
