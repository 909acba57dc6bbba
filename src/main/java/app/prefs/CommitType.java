package app.prefs;

public enum CommitType {
   COMMIT, APPLY;

   /**
    * $ENTRIES is built once, in declaration order: COMMIT, then APPLY.
    */
   private static final C6.a_2 $ENTRIES = C6.b_2.a(values());
}
