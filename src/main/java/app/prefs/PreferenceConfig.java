/*
 * Holds what a preference delegate needs to open its SharedPreferences and save writes: the
 * Context, a CommitType, a file name and a mode. Instances are immutable value objects whose
 * equality, hash and text cover all four fields. The primary constructor rejects a null context,
 * commit type or file name. The mask constructor swaps in defaults and then delegates to it.
 */
package app.prefs;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceConfig {
   private final CommitType commitType;
   private final Context context;
   private final String fileName;
   private final int mode;

   public PreferenceConfig(Context context, CommitType commitType, String fileName, int mode) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(commitType, "commitType");
      Intrinsics.checkNotNullParameter(fileName, "fileName");
      this.context = context;
      this.commitType = commitType;
      this.fileName = fileName;
      this.mode = mode;
   }

   // Bits 2, 4 and 8 of defaultsMask replace commitType, fileName and mode with their defaults.
   public PreferenceConfig(Context context, CommitType commitType, String fileName, int mode, int defaultsMask, DefaultConstructorMarker marker) {
      // Example: a mask of 14 yields APPLY, an empty file name and mode 0, whatever was passed.
      // Bit 1 is never checked, so the context is always the one given.
      this(context, (defaultsMask & 2) != 0 ? CommitType.APPLY : commitType, (defaultsMask & 4) != 0 ? "" : fileName, (defaultsMask & 8) != 0 ? 0 : mode);
   }

   public final CommitType getCommitType() {
      return this.commitType;
   }

   public final Context getContext() {
      return this.context;
   }

   public final String getFileName() {
      return this.fileName;
   }

   public final int getMode() {
      return this.mode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreferenceConfig)) {
         return false;
      } else {
         PreferenceConfig config = (PreferenceConfig)other;
         // The context is compared with equals. The commit type is compared by identity, which is
         // enough because enum constants are singletons.
         if (!Intrinsics.areEqual(this.context, config.context)) {
            return false;
         } else if (this.commitType != config.commitType) {
            return false;
         } else if (!Intrinsics.areEqual(this.fileName, config.fileName)) {
            return false;
         } else {
            return this.mode == config.mode;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the four fields with the usual multiplier 31; the mode is added last as its raw int.
      return ((this.context.hashCode() * 31 + this.commitType.hashCode()) * 31 + this.fileName.hashCode()) * 31 + this.mode;
   }

   @Override
   public String toString() {
      Context context = this.context;
      CommitType commitType = this.commitType;
      String fileName = this.fileName;
      int mode = this.mode;
      return "PreferenceConfig(context=" + context + ", commitType=" + commitType + ", fileName=" + fileName + ", mode=" + mode + ")";
   }
}
