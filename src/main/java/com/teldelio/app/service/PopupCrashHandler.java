/*
 * On an uncaught exception, shuts the popup service down in a fixed order: serviceStop, reset
 * popupState to 0, remove the pending poll callback, stopSelf, then hand the exception to the
 * saved default handler.
 */
package com.teldelio.app.service;

class PopupCrashHandler implements Thread.UncaughtExceptionHandler {

    final PopupService popupService;

    PopupCrashHandler(PopupService service) {
        popupService = service;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        popupService.serviceStop();

        popupService.popupState = 0;

        // The null checks let the handler run even if the poll handler or runnable was never
        // created.
        if (popupService.handler != null && popupService.pollRunnable != null) {
            popupService.handler.removeCallbacks(popupService.pollRunnable);
        }

        popupService.stopSelf();
        popupService.defaultExceptionHandler.uncaughtException(thread, throwable);
    }
}
