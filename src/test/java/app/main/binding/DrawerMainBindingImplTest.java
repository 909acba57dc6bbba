/*
 * Inflates the main activity layout through the data binding library and checks the generated
 * binding classes for it and its nested includes. It then drives the bottom sheet button through
 * changes to a CompassHeadingModel. Bindings update the views only when executePendingBindings
 * runs, so each model change is followed by that call before the button is read. The last step
 * hands the binder a root whose tag names no known layout variant.
 */
package app.main.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.lorvonix.compass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import navigation.CompassHeadingModel;

@RunWith(RobolectricTestRunner.class)
public class DrawerMainBindingImplTest {

    /**
     * The Material theme lets the layout's Material components inflate outside an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);

    @Test
    public void mainLayoutBindsItsIncludesAndFollowsTheModel() {
        // With a null parent and no attaching, the binding covers a detached view tree.
        DrawerMainBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_main, null, false);

        assertTrue(binding instanceof DrawerMainBindingImpl);
        assertTrue(binding.contentMain instanceof MainActivityBinding);
        assertTrue(binding.toolbarBinding instanceof ToolbarBinding);
        // The drawer layout is the binding's root.
        assertSame(binding.getRoot(), binding.drawerLayout);
        assertEquals(R.id.left_drawer, binding.navigationView.getId());
        assertTrue(binding.contentMain.contentBinding instanceof CompassUnitCardBinding);
        assertTrue(binding.contentMain.locationBottomBarBinding instanceof BottomBarBindingImpl);
        LocationBaseBinding card = ((CompassUnitCardBinding) binding.contentMain.contentBinding).includedLayout;
        assertTrue(card instanceof LocationItemBindingImpl);
        // The sub-bar binding sits in a private field, so it is read by reflection. Its root is
        // its value text view itself.
        CompassDetailBinding subBar = ReflectionHelpers.getField(binding.contentMain, "embeddedSubBarBinding");
        assertSame(subBar.getRoot(), subBar.valueText);

        CompassHeadingModel model = new CompassHeadingModel(context);
        // In the model's initial state, without permission, the button asks for the location
        // permission.
        binding.setViewState(model);
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.grant_location), card.bottomSheetButton.getText().toString());

        // A property change of the model rebinds the view nested three includes down.
        model.setPermissionGranted(true);
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals(context.getString(R.string.enable_location), card.bottomSheetButton.getText().toString());

        // With permission and location both on, the button is hidden.
        model.setLocationEnabled(true);
        binding.executePendingBindings();
        assertEquals(View.GONE, card.bottomSheetButton.getVisibility());

        // A root tagged for a variant the mapper does not know is refused.
        View view = new FrameLayout(context);
        // With a null component, bind looks the root's tag up in the generated mapper. fail()
        // marks the case where no IllegalArgumentException is thrown.
        view.setTag("layout-land/card_0");
        try {
            DataBindingUtil.bind(null, view, R.layout.card);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
