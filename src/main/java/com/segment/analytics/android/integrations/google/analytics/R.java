package com.segment.analytics.android.integrations.google.analytics;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int buttonSize = 2130968665;
    public static final int circleCrop = 2130968709;
    public static final int colorScheme = 2130968737;
    public static final int imageAspectRatio = 2130968892;
    public static final int imageAspectRatioAdjust = 2130968893;
    public static final int scopeUris = 2130969193;
  }

  public static final class color {
    private color() {
    }

    public static final int common_google_signin_btn_text_dark = 2131099868;
    public static final int common_google_signin_btn_text_dark_default = 2131099869;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099870;
    public static final int common_google_signin_btn_text_dark_focused = 2131099871;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099872;
    public static final int common_google_signin_btn_text_light = 2131099873;
    public static final int common_google_signin_btn_text_light_default = 2131099874;
    public static final int common_google_signin_btn_text_light_disabled = 2131099875;
    public static final int common_google_signin_btn_text_light_focused = 2131099876;
    public static final int common_google_signin_btn_text_light_pressed = 2131099877;
    public static final int common_google_signin_btn_tint = 2131099878;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int common_full_open_on_phone = 2131230908;
    public static final int common_google_signin_btn_icon_dark = 2131230909;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230910;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230911;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230912;
    public static final int common_google_signin_btn_icon_disabled = 2131230913;
    public static final int common_google_signin_btn_icon_light = 2131230914;
    public static final int common_google_signin_btn_icon_light_focused = 2131230915;
    public static final int common_google_signin_btn_icon_light_normal = 2131230916;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230917;
    public static final int common_google_signin_btn_text_dark = 2131230918;
    public static final int common_google_signin_btn_text_dark_focused = 2131230919;
    public static final int common_google_signin_btn_text_dark_normal = 2131230920;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230921;
    public static final int common_google_signin_btn_text_disabled = 2131230922;
    public static final int common_google_signin_btn_text_light = 2131230923;
    public static final int common_google_signin_btn_text_light_focused = 2131230924;
    public static final int common_google_signin_btn_text_light_normal = 2131230925;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230926;
    public static final int googleg_disabled_color_18 = 2131230943;
    public static final int googleg_standard_color_18 = 2131230944;
  }

  public static final class id {
    private id() {
    }

    public static final int adjust_height = 2131296286;
    public static final int adjust_width = 2131296287;
    public static final int auto = 2131296321;
    public static final int dark = 2131296440;
    public static final int icon_only = 2131296630;
    public static final int light = 2131296671;
    public static final int none = 2131296750;
    public static final int standard = 2131296942;
    public static final int wide = 2131297033;
  }

  public static final class integer {
    private integer() {
    }

    public static final int google_play_services_version = 2131361807;
  }

  public static final class string {
    private string() {
    }

    public static final int common_google_play_services_enable_button = 2131820667;
    public static final int common_google_play_services_enable_text = 2131820668;
    public static final int common_google_play_services_enable_title = 2131820669;
    public static final int common_google_play_services_install_button = 2131820670;
    public static final int common_google_play_services_install_text = 2131820671;
    public static final int common_google_play_services_install_title = 2131820672;
    public static final int common_google_play_services_notification_ticker = 2131820674;
    public static final int common_google_play_services_unknown_issue = 2131820675;
    public static final int common_google_play_services_unsupported_text = 2131820676;
    public static final int common_google_play_services_update_button = 2131820677;
    public static final int common_google_play_services_update_text = 2131820678;
    public static final int common_google_play_services_update_title = 2131820679;
    public static final int common_google_play_services_updating_text = 2131820680;
    public static final int common_google_play_services_wear_update_text = 2131820681;
    public static final int common_open_on_phone = 2131820682;
    public static final int common_signin_button_text = 2131820683;
    public static final int common_signin_button_text_long = 2131820684;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] LoadingImageView = {2130968709, 2130968892, 2130968893};
    public static final int LoadingImageView_circleCrop = 0;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    public static final int[] SignInButton = {2130968665, 2130968737, 2130969193};
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
