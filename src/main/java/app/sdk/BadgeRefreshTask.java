/*
 * Runnable that, when run, reloads the inbox silently through the view model it was given, with no
 * loading indicator.
 */
package app.sdk;

class BadgeRefreshTask implements Runnable {

    final MessageInboxViewModel viewModel;

    BadgeRefreshTask(MessageInboxViewModel model) {
        this.viewModel = model;
    }

    @Override
    public void run() {
        viewModel.fetchMessages(true);
    }

}
