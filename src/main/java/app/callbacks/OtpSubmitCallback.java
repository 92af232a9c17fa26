/*
 * Listener that receives an entered code string with an integer type; OtpVerificationDialog calls
 * it with 0, 320 or 321.
 */
package app.callbacks;

public interface OtpSubmitCallback {
    public void onOtpSubmit(String otp,int otpType);
}
