package net.ixdavel.pellatia.feedback.general;

/**
 * Containing the subjects we need to use the general feedback form.
 */

public class Subject {

	/**
	 * Key strings for the general feedback form: three subject toggles, the message text and the
	 * reply email.
	 */
	public static final String FEEDBACK_INQUIRY_TOGGLED = "feedback_inquiry_toggled";
	public static final String FEEDBACK_COMPLAINT_TOGGLED = "feedback_complaint_toggled";
	public static final String FEEDBACK_PRAISE_TOGGLED = "feedback_praise_toggled";
	public static final String FEEDBACK_MESSAGE = "feedback_message";
	public static final String FEEDBACK_EMAIL = "feedback_email";

}
