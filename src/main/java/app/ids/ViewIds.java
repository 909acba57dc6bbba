/*
 * Gathers ids from the app's R.id into one class so that other code can refer to them by these
 * field names. Each field copies one R.id entry when the class initializes. The fields above
 * firstCaption are not final and can be reassigned at runtime. From firstCaption on, the fields
 * are final and keep the value they read at initialization.
 */
package app.ids;

import com.lorvonix.compass.R;

/**
 * R is the app's R class.
 */
public abstract class ViewIds {
    /**
     * Each field copies the R.id entry of a similar name, so renaming or removing that entry stops
     * this class from compiling.
     */
    public static int buttonAId = R.id.buttonA;
    public static int mediaRouteMinimalButtonId = R.id.mediaRouteMinimalButton;
    public static int mediaRouteDynamicGroupButtonId = R.id.mediaRouteDynamicGroupButton;
    public static int editTextLocationLine1Id = R.id.editTextLocationLine1;
    public static int editTextLocationLine2Id = R.id.editTextLocationLine2;
    public static int inputTextId = R.id.inputText;
    public static int inputDescriptionId = R.id.inputDescription;
    public static int mediaRouteCloseButtonId = R.id.mediaRouteCloseButton;
    public static int mediaRouteProgressBarId = R.id.mediaRouteProgressBar;
    public static int mediaRouteControllerStageButtonId = R.id.mediaRouteControllerStageButton;
    public static int mediaRouteVolumeLayoutId = R.id.mediaRouteVolumeLayout;
    public static int mediaRouteVolumeSliderId = R.id.mediaRouteVolumeSlider;
    public static int mediaRouteVolumeSliderFrameId = R.id.mediaRouteVolumeSliderFrame;
    public static int disconnectMediaRouteButtonId = R.id.disconnectMediaRouteButton;
    public static int mediaRouteStopButtonId = R.id.mediaRouteStopButton;
    public static int mediaRouteWiFiDevicesSettingsButtonId = R.id.mediaRouteWiFiDevicesSettingsButton;
    public static int mediaRouteControllerTopLayoutId = R.id.mediaRouteControllerTopLayout;
    public static int mediaRouteControllerOuterFrameId = R.id.mediaRouteControllerOuterFrame;
    public static int mediaRouteControllerInnerFrameId = R.id.mediaRouteControllerInnerFrame;

    /**
     * There is one field for each letter from a to z, and each reads the R.id entry button_
     * followed by that lowercase letter. letterButtonAId reads button_a and buttonAId reads
     * buttonA, which are different entries.
     */
    public static int letterButtonAId = R.id.button_a;
    public static int letterButtonBId = R.id.button_b;
    public static int letterButtonCId = R.id.button_c;
    public static int letterButtonDId = R.id.button_d;
    public static int letterButtonEId = R.id.button_e;
    public static int letterButtonFId = R.id.button_f;
    public static int letterButtonGId = R.id.button_g;
    public static int letterButtonHId = R.id.button_h;
    public static int letterButtonIId = R.id.button_i;
    public static int letterButtonJId = R.id.button_j;
    public static int letterButtonKId = R.id.button_k;
    public static int letterButtonLId = R.id.button_l;
    public static int letterButtonMId = R.id.button_m;
    public static int letterButtonNId = R.id.button_n;
    public static int letterButtonOId = R.id.button_o;
    public static int letterButtonPId = R.id.button_p;
    public static int letterButtonQId = R.id.button_q;
    public static int letterButtonRId = R.id.button_r;
    public static int letterButtonSId = R.id.button_s;
    public static int letterButtonTId = R.id.button_t;
    public static int letterButtonUId = R.id.button_u;
    public static int letterButtonVId = R.id.button_v;
    public static int letterButtonWId = R.id.button_w;
    public static int letterButtonXId = R.id.button_x;
    public static int letterButtonYId = R.id.button_y;
    public static int letterButtonZId = R.id.button_z;
    /**
     * From here on the fields are final, so unlike those above they cannot be reassigned after the
     * class initializes.
     */
    public static final int firstCaption = R.id.titleText;
    public static final int secondCaption = R.id.subtitleText;
    /**
     * Copy and share ids come in pairs, one pair each for all, latitude-longitude-altitude,
     * latitude-longitude, altitude alone and plus code.
     */
    public static final int COPY_ALL = R.id.copy_all;
    public static final int SHARE_ALL = R.id.share_all;
    public static final int COPY_LAT_LNG_ALT = R.id.copy_lat_lng_alt;
    public static final int SHARE_LAT_LNG_ALT = R.id.share_lat_lng_alt;
    public static final int COPY_LAT_LNG = R.id.copy_lat_lng;
    public static final int SHARE_LAT_LNG = R.id.share_lat_lng;
    public static final int COPY_ALT = R.id.copy_alt;
    public static final int SHARE_ALT = R.id.share_alt;
    public static final int COPY_PLUS_CODE = R.id.copy_plus_code;
    public static final int SHARE_PLUS_CODE = R.id.share_plus_code;
    /**
     * These four read the destination_ prefixed R.id entries, while the constant names leave the
     * prefix out.
     */
    public static final int DELETE = R.id.destination_delete;
    public static final int EDIT = R.id.destination_edit;
    public static final int SHARE = R.id.destination_share;
    public static final int TOGGLE_ACTIVE = R.id.destination_toggle_active;
}
