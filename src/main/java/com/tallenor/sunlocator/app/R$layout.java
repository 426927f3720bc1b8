/*
 * Holds 37 layout constants, all named with the mbridge_ prefix, whose values rise by one from
 * 2131558546 to 2131558582 in the order listed. As compile-time constants, they are copied into
 * the classes that use them when those classes are compiled.
 */
package com.tallenor.sunlocator.app;

public final class R$layout {
  /**
   * The same name, mbridge_bt_container, also appears among the id constants, where it holds
   * 2131362455. The two fields live in separate classes, so they do not clash, and their values
   * differ.
   */
  public static final int mbridge_bt_container = 2131558546;

  public static final int mbridge_cm_alertview = 2131558547;

  public static final int mbridge_cm_feedbackview = 2131558548;

  public static final int mbridge_cm_loading_layout = 2131558549;

  public static final int mbridge_interstitial_activity = 2131558550;

  public static final int mbridge_more_offer_activity = 2131558551;

  public static final int mbridge_nativex_fullbasescreen = 2131558552;

  public static final int mbridge_nativex_fullscreen_top = 2131558553;

  public static final int mbridge_nativex_mbmediaview = 2131558554;

  public static final int mbridge_nativex_playerview = 2131558555;

  public static final int mbridge_order_layout_item = 2131558556;

  public static final int mbridge_order_layout_list_landscape = 2131558557;

  public static final int mbridge_order_layout_list_portrait = 2131558558;

  public static final int mbridge_playercommon_player_view = 2131558559;

  public static final int mbridge_reward_activity_video_templete = 2131558560;

  public static final int mbridge_reward_activity_video_templete_transparent = 2131558561;

  public static final int mbridge_reward_clickable_cta = 2131558562;

  /**
   * Each landscape and portrait pair of end-card layouts sits side by side, here 2131558563 and
   * 2131558564.
   */
  public static final int mbridge_reward_end_card_layout_landscape = 2131558563;

  public static final int mbridge_reward_end_card_layout_portrait = 2131558564;

  public static final int mbridge_reward_end_card_more_offer_item = 2131558565;

  public static final int mbridge_reward_endcard_h5 = 2131558566;

  public static final int mbridge_reward_endcard_native_half_landscape = 2131558567;

  public static final int mbridge_reward_endcard_native_half_portrait = 2131558568;

  public static final int mbridge_reward_endcard_native_hor = 2131558569;

  public static final int mbridge_reward_endcard_native_land = 2131558570;

  public static final int mbridge_reward_endcard_vast = 2131558571;

  public static final int mbridge_reward_layer_floor = 2131558572;

  public static final int mbridge_reward_layer_floor_302 = 2131558573;

  public static final int mbridge_reward_layer_floor_802 = 2131558574;

  public static final int mbridge_reward_layer_floor_904 = 2131558575;

  public static final int mbridge_reward_layer_floor_bottom = 2131558576;

  public static final int mbridge_reward_more_offer_view = 2131558577;

  public static final int mbridge_reward_videoend_cover = 2131558578;

  public static final int mbridge_reward_videoview_item = 2131558579;

  public static final int mbridge_reward_view_tag_item = 2131558580;

  public static final int mbridge_same_choice_one_layout_landscape = 2131558581;

  /**
   * The last value, 2131558582, is 36 above the first, which matches 37 constants with no gap in
   * the sequence.
   */
  public static final int mbridge_same_choice_one_layout_portrait = 2131558582;

  /**
   * Only this private constructor exists, so the class cannot be instantiated from outside.
   */
  private R$layout() {}
}
