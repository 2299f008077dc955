/*
 * Holds the checked exception that dialogs catch when a plug-in layout cannot be inflated, such as
 * SecondaryDialog.initContentView.
 */
package com.teltavel.plugin.floating;

public final class ViewLoader {

    private ViewLoader() {
    }

    /**
     * A layout of the plug-in could not be inflated.
     */
    public static class LayoutInflateException extends Exception {
        /**
         * The underlying inflation error is kept as the cause for logging.
         */
        public LayoutInflateException(Throwable cause) {
            super(cause);
        }
    }
}
