/*
 * Picks a color theme from the user's saved choice and wraps composable content in it. Theme
 * builds a ThemeViewModel from the default shared preferences and turns its theme flow into State.
 * It reads that state to get an AppTheme, resolves the theme's brightness to a dark flag through
 * brightnessToDarkTheme, and then passes the flag and the content to exactly one wrapper chosen by
 * the AppTheme subtype. After the body, Theme hands any scope returned by composer.x() a lambda
 * that calls Theme again with the same content and the original changed flags.
 */
package app.ui.theme;

import app.theme.AppTheme;
import app.theme.ThemeViewModel;
import app.theme.ThemeViewModelFactory;

import A1.FlowExtKt;

import C1.CreationExtras;

import D1.LocalViewModelStoreOwner;

import H.Composer;
import H.ComposerKt;
import H.RecomposeScopeImplKt;
import H.ScopeUpdateScope;
import H.State;

import I6.Function2;

import J6.Intrinsics;
import J6.Reflection;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.preference.PreferenceManager;

import app.ui.theme2.AmberTheme;
import app.ui.theme2.AppleTheme;
import app.ui.theme2.BatteryLightTheme;
import app.ui.theme2.BatteryThemeKt;
import app.ui.theme2.BlueGrayDarkThemeKt;
import app.ui.theme2.BlueGrayLightThemeKt;
import app.ui.theme2.BlueGrayThemeKt;
import app.ui.theme2.BlueLightThemeKt;
import app.ui.theme2.BlueTheme;
import app.ui.theme2.BrickDarkTheme;
import app.ui.theme2.BrickTheme;
import app.ui.theme2.BrownDarkTheme;
import app.theme.BrownTheme;
import app.theme.CabbageTheme;
import app.theme.CatTheme;
import app.theme.CoffeeWithMilkTheme;
import app.ui.theme2.CyanTheme;
import app.ui.theme2.EcruTheme;
import app.ui.theme2.GrayLightTheme;
import app.ui.theme2.GrayTheme;
import app.ui.theme2.GreenLightTheme;
import app.ui.theme2.GreenTheme;
import app.ui.theme2.IndigoDarkTheme;
import app.ui.theme2.IndigoTheme;
import app.ui.theme2.LandscapeTheme;
import app.ui.theme2.LimeTheme;
import app.ui.theme2.MoroAltTheme;
import app.ui.theme2.MoroLightTheme;
import app.ui.theme2.MoroTheme;
import app.ui.theme2.OliveThemeKt;
import app.ui.theme2.OrangeAltThemeKt;
import app.ui.theme2.OrangeDeepThemeKt;
import app.ui.theme2.OrangeThemeKt;
import app.ui.theme2.PinkLightTheme;
import app.ui.theme2.PinkTheme;
import app.ui.theme2.PurpleDeepTheme;
import app.ui.theme2.PurpleTheme;
import app.ui.theme2.RedDarkTheme;
import app.theme.RedTheme;
import app.theme.TealTheme;
import app.theme.TitTheme;
import app.theme.WatermelonAltTheme;
import app.ui.theme2.WatermelonTheme;
import app.ui.theme2.YellowTheme;

import kotlin.NoWhenBranchMatchedException;

import v6.Unit;

import w.DarkThemeKt;

public abstract class ThemeKt {
   // Re-runs the composable when its restart scope is recomposed.
   private static final Unit Theme$lambda$0(Function2 content, int changed, Composer composer, int unusedChanged) {
      // The lowest bit of the original flags is forced on before they go through
      // RecomposeScopeImplKt.a, so changed = 4 arrives there as 5. The scope's own int argument is
      // ignored.
      Theme(content, composer, RecomposeScopeImplKt.a(changed | 1));
      return Unit.a;
   }

   /**
    * content must be non-null; Intrinsics.f rejects null under the name "content" before the
    * composer is touched. changed carries the caller's bits for content; Theme combines them into
    * dirty and forwards a shifted slice of dirty to the chosen wrapper.
    */
   public static final void Theme(Function2 content, Composer parentComposer, int changed) {
      Intrinsics.f(content, "content");
      Composer composer = parentComposer.p(-98012561);
      int dirty = changed;
      // Only when neither bit of 6 is set does the code derive content's bit itself: 4 if
      // composer.l(content) is true, otherwise 2. For example, changed = 0 with l true gives dirty
      // = 4, and changed = 2 leaves dirty at 2 without calling l.
      if ((changed & 6) == 0) {
         byte changedBit;
         if (composer.l(content)) {
            changedBit = 4;
         } else {
            changedBit = 2;
         }

         dirty = changed | changedBit;
      }

      // The whole body is skipped, with only composer.A() run, when the low two bits of dirty
      // equal 2 and composer.u() returns true. For dirty = 4, dirty & 3 is 0, so the body always
      // runs; for dirty = 2 it depends on u().
      if ((dirty & 3) != 2 || !composer.u()) {
         if (ComposerKt.H()) {
            ComposerKt.Q(-98012561, dirty, -1, "com.example.tool.ui.materialdesign2.theme.Theme (Theme.kt:18)");
         }

         // The Context comes from the composition local returned by
         // AndroidCompositionLocals_androidKt.g(), and its default shared preferences feed a new
         // ThemeViewModelFactory each time the body runs. The e check throws if the preferences
         // call returned null.
         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((Context)composer.Q(AndroidCompositionLocals_androidKt.g()));
         Intrinsics.e(preferences, "getDefaultSharedPreferences(...)");
         ThemeViewModelFactory factory = new ThemeViewModelFactory(preferences);
         composer.f(1729797275);
         // Without an owner the code throws IllegalStateException, so Theme can only be called
         // inside a composition that provides a ViewModelStoreOwner.
         ViewModelStoreOwner owner = LocalViewModelStoreOwner.a_5.a(composer, 6);
         if (owner == null) {
            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
         } else {
            CreationExtras extras;
            // Extras are taken from the owner when it implements
            // HasDefaultViewModelProviderFactory; otherwise the fixed fallback
            // CreationExtras.a_3.b is used.
            if (owner instanceof HasDefaultViewModelProviderFactory) {
               extras = ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras();
            } else {
               extras = CreationExtras.a_3.b;
            }

            // The view model is obtained through D1.c_2.b from its class, the owner, a null
            // argument, the factory built above and the extras, and is then cast to ThemeViewModel
            // for getTheme().
            ViewModel viewModel = D1.c_2.b(Reflection.b(ThemeViewModel.class), owner, null, factory, extras, composer, 0, 0);
            composer.N();
            // getTheme() is converted by FlowExtKt.b into a State; every later theme read goes
            // through currentTheme on this same object.
            State themeState = FlowExtKt.b(((ThemeViewModel)viewModel).getTheme(), null, null, null, composer, 0, 7);
            // The brightness is resolved before any branch is chosen, so the dark flag is computed
            // once and shared by whichever wrapper runs. currentTheme is read here and again on
            // the next line. A null AppTheme would fail here on getBrightness(), before the branch
            // chain is reached.
            boolean darkTheme = brightnessToDarkTheme(currentTheme(themeState).getBrightness(), composer, 0);
            AppTheme theme = currentTheme(themeState);
            // The branches are tested top to bottom with instanceof, and the first match wins.
            // Each branch brackets one wrapper call between composer.S with its own constant and
            // composer.H. The fourth argument, dirty << 3 & 112, shifts dirty up three places and
            // keeps only the bits worth 16, 32 and 64: dirty = 4 gives 32, dirty = 2 gives 16, and
            // dirty = 5 gives 40 & 112 = 32. The last argument is always 0.
            if (theme instanceof AppTheme.AmberTheme) {
               composer.S(274920857);
               AmberTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.AppleTheme) {
               composer.S(274922489);
               AppleTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkBlueTheme) {
               composer.S(274924187);
               // The wrapper names do not always match the subtype names: DarkBlueTheme goes to
               // BatteryThemeKt.ThemedContent and BlueAltTheme to BatteryLightTheme. A maintainer
               // adding or moving themes must check each mapping here rather than relying on
               // names.
               BatteryThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.BlueAltTheme) {
               composer.S(274926112);
               BatteryLightTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.BlueTheme) {
               composer.S(274927928);
               BlueTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.BlueGrayTheme) {
               composer.S(274929628);
               BlueGrayThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkBlueGrayTheme) {
               composer.S(274931584);
               BlueGrayDarkThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightBlueGrayTheme) {
               composer.S(274933697);
               BlueGrayLightThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightBlueTheme) {
               composer.S(274935709);
               BlueLightThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.BrickTheme) {
               composer.S(274937465);
               BrickTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkBrickTheme) {
               composer.S(274939229);
               BrickDarkTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.BrownTheme) {
               composer.S(274940985);
               // BrownTheme, CabbageTheme, CatTheme, CoffeeWithMilkTheme, RedTheme, TealTheme,
               // TitTheme and WatermelonAltTheme wrappers come from the app.theme package, and the
               // others from app.ui.theme2. Each wrapper is called with the same argument pattern
               // whatever its method name.
               BrownTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkBrownTheme) {
               composer.S(274942749);
               BrownDarkTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.CabbageTheme) {
               composer.S(274944571);
               CabbageTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.CatTheme) {
               composer.S(274946199);
               CatTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.CoffeeWithMilkTheme) {
               composer.S(274948066);
               CoffeeWithMilkTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.CyanTheme) {
               composer.S(274949944);
               CyanTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.EcruTheme) {
               composer.S(274951512);
               EcruTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.GrayTheme) {
               composer.S(274953080);
               GrayTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightGrayTheme) {
               composer.S(274954813);
               GrayLightTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.GreenTheme) {
               composer.S(274956569);
               GreenTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightGreenTheme) {
               composer.S(274958366);
               GreenLightTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.IndigoTheme) {
               composer.S(274960186);
               IndigoTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkIndigoTheme) {
               composer.S(274962014);
               IndigoDarkTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LandscapeTheme) {
               composer.S(274963933);
               LandscapeTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LimeTheme) {
               composer.S(274965656);
               LimeTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.MoroTheme) {
               composer.S(274967224);
               MoroTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.MoroAltTheme) {
               composer.S(274968891);
               MoroAltTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightMoroTheme) {
               composer.S(274970717);
               MoroLightTheme.applyTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.OliveTheme) {
               composer.S(274972473);
               OliveThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.OrangeTheme) {
               composer.S(274974138);
               OrangeThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.OrangeAltTheme) {
               composer.S(274975933);
               OrangeAltThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DeepOrangeTheme) {
               composer.S(274977854);
               OrangeDeepThemeKt.ThemedContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.PinkTheme) {
               composer.S(274979608);
               PinkTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.LightPinkTheme) {
               composer.S(274981341);
               PinkLightTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.PurpleTheme) {
               composer.S(274983130);
               PurpleTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DeepPurpleTheme) {
               composer.S(274984958);
               PurpleDeepTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.RedTheme) {
               composer.S(274986679);
               RedTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.DarkRedTheme) {
               composer.S(274988315);
               RedDarkTheme.wrapWithTheme(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.TealTheme) {
               composer.S(274989976);
               TealTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.TitTheme) {
               composer.S(274991511);
               TitTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.WatermelonTheme) {
               composer.S(274993246);
               WatermelonTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else if (theme instanceof AppTheme.WatermelonAltTheme) {
               composer.S(274995297);
               WatermelonAltTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            } else {
               // YellowTheme is the only type accepted after every other check fails. Any other
               // AppTheme subtype still runs its own S and H pair and then throws
               // NoWhenBranchMatchedException. So a new subtype needs its own branch, or every
               // Theme call will throw once it is selected.
               if (!(theme instanceof AppTheme.YellowTheme)) {
                  composer.S(274922165);
                  composer.H();
                  throw new NoWhenBranchMatchedException();
               }

               composer.S(274997210);
               YellowTheme.themeContent(darkTheme, content, composer, dirty << 3 & 112, 0);
               composer.H();
            }

            // This closing Q check mirrors the one at the top of the body and runs only on the
            // path where the body executed.
            if (ComposerKt.H()) {
               ComposerKt.P();
            }
         }
      } else {
         composer.A();
      }

      // This runs whether or not the body was skipped. The lambda captures content and the
      // original changed, not dirty, so a later call recomputes dirty from the same starting
      // flags.
      ScopeUpdateScope scope = composer.x();
      if (scope != null) {
         scope.a((innerComposer, innerChanged) -> Theme$lambda$0(content, changed, (Composer) innerComposer, (Integer) innerChanged));
      }
   }

   /**
    * The state's current value is cast to AppTheme; any other value type would raise
    * ClassCastException here. Each call reads the value again rather than caching it.
    */
   private static final AppTheme currentTheme(State state) {
      return (AppTheme)state.getValue_2();
   }

   /**
    * LIGHT gives false, DARK gives true, and AUTO returns the result of DarkThemeKt.a(composer,
    * 0). changed is only forwarded to ComposerKt.Q. The S call on entry and the H call before
    * returning bracket the whole mapping.
    */
   private static final boolean brightnessToDarkTheme(AppTheme.Brightness brightness, Composer composer, int changed) {
      composer.S(-188436049);
      if (ComposerKt.H()) {
         ComposerKt.Q(-188436049, changed, -1, "com.example.tool.ui.materialdesign2.theme.brightnessToDarkTheme (Theme.kt:71)");
      }

      boolean darkTheme;
      if (brightness == AppTheme.Brightness.LIGHT) {
         darkTheme = false;
      } else if (brightness == AppTheme.Brightness.DARK) {
         darkTheme = true;
      } else {
         // A null brightness fails both equality checks above and also this one, so it throws
         // NoWhenBranchMatchedException; only the three listed constants produce a value.
         if (brightness != AppTheme.Brightness.AUTO) {
            throw new NoWhenBranchMatchedException();
         }

         // AUTO follows the system setting
         darkTheme = DarkThemeKt.a(composer, 0);
      }

      if (ComposerKt.H()) {
         ComposerKt.P();
      }

      // H runs on every path that returns normally, after the closing Q check, keeping it paired
      // with the S call made on entry.
      composer.H();
      return darkTheme;
   }
}
