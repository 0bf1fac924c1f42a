/*
 * Carries settings for an about-us fragment: view and layout IDs, two URLs, text, and three flags
 * that all start false.
 */
package com.brabelor.automation.entities.classes;

public class EntityAboutUs {
    public int fragment_about_us;
    public int about_iv_brabelor;
    public int about_tv_feedback;
    public boolean bBrabelorRequired = false;
    public boolean bClientRequired = false;
    public boolean bFeedbackRequired = false;
    public int about_iv_client;
    public int about_tv_text;
    public String about_brabelor_url;
    public String about_client_url;
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white, and it is the default for both colour
     * fields.
     */
    public int iColorAboutText = -1;
    public int iColorToolbar = -1;
    public String textAboutUs;
}
