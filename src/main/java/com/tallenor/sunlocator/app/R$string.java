/*
 * Holds 18 string constants named with the mbridge_ prefix, with values rising by one from
 * 2132017606 to 2132017623. Like the other holder classes, it has only static final ints and a
 * private constructor. Their values are copied into the code that uses them at compile time.
 */
package com.tallenor.sunlocator.app;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 2132017606;

  public static final int mbridge_cm_feedback_dialog_close_close = 2132017607;

  public static final int mbridge_cm_feedback_dialog_close_submit = 2132017608;

  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 2132017609;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 2132017610;

  public static final int mbridge_cm_feedback_dialog_content_other = 2132017611;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 2132017612;

  public static final int mbridge_cm_feedback_dialog_title = 2132017613;

  public static final int mbridge_reward_appdesc = 2132017614;

  public static final int mbridge_reward_apptitle = 2132017615;

  public static final int mbridge_reward_clickable_cta_btntext = 2132017616;

  public static final int mbridge_reward_endcard_ad = 2132017617;

  public static final int mbridge_reward_endcard_vast_notice = 2132017618;

  public static final int mbridge_reward_heat_count_unit = 2132017619;

  public static final int mbridge_reward_install = 2132017620;

  public static final int mbridge_reward_video_view_reward_time_complete = 2132017621;

  public static final int mbridge_reward_video_view_reward_time_left = 2132017622;

  /**
   * This is the last value, 2132017623, which is 17 above the first, so the sequence has no gap.
   */
  public static final int mbridge_reward_viewed_text_str = 2132017623;

  private R$string() {}
}
