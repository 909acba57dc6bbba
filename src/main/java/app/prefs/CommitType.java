/*
 * Lists the two ways preference writes are saved: commit or apply.
 */
package app.prefs;

public enum CommitType {
   COMMIT, APPLY;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
