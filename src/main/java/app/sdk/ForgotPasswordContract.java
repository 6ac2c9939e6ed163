package app.sdk;

/** The Forgot password screen's view model (the email is submitted through showMessage2). */
public interface ForgotPasswordContract extends ViewModelContract {

    /** The Forgot password screen as its view model sees it; dismiss() follows a sent link. */
    interface Callback extends ViewModelContract.ContractView {
    }
}
