package com.teldelio.app.service;

class LockscreenCrashHandler implements Thread.UncaughtExceptionHandler {
    final LockscreenService lockscreenService;

    LockscreenCrashHandler(LockscreenService service) {
        lockscreenService = service;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Stops the service, which removes the overlay, then passes the crash on so default
        // handling still runs.
        lockscreenService.stopSelf();
        lockscreenService.defaultExceptionHandler.uncaughtException(thread, throwable);
    }

}
