/*
 * Re-exports view ids for the ad container, drawer, frames, bars, location button, divider, list
 * and the title and subtitle texts.
 */
package res;

import com.lorvonix.compass.R;

public final class ViewIds {
    public static final int ad_container = R.id.ad_container;
    public static final int action_show_ad = R.id.action_show_ad;
    public static final int navigationView = R.id.left_drawer;
    public static final int container_frame = R.id.container_frame;
    public static final int bottom_bar_view = R.id.bottom_bar_view;
    public static final int top_bar_view = R.id.top_bar_view;
    public static final int main_frame = R.id.main_frame;
    public static final int location_button = R.id.location_button;
    public static final int divider = R.id.divider;
    public static final int recyclerView = R.id.recyclerView;
    public static final int titleText = R.id.titleText;
    public static final int subtitleText = R.id.subtitleText;
    /**
     * frameContainer and ad_container name the same view id, and navigationView is the left_drawer
     * id under another name.
     */
    public static final int frameContainer = R.id.ad_container;
}
