/*
 * Snapshot of one pointer in one input event. It holds the current and previous uptime, position
 * and pressed flag, plus pressure, type, scroll delta, an optional historical list and a
 * timestamp. Positions and flags are final, while consumption lives in a separate m0.d_2 object.
 * Copies made by copyInternal reuse that object, so consuming the source or any copy makes all of
 * them read as consumed. The public constructors ending in an h_2 marker forward to the private
 * ones.
 */
package pointerinput;

import J6.h_2;
import java.util.List;

public final class PointerInputChange {
   private final long id;
   private final long uptimeMillis;
   private final long position;
   private final boolean pressed;
   private final float pressure;
   private final long previousUptimeMillis;
   private final long previousPosition;
   private final boolean previousPressed;
   private final int type;
   private final long scrollDelta;
   /**
    * The timestamp starts as Z.g_2.b.c() in the 11-argument constructor and is overwritten only by
    * the constructor that takes an explicit timestamp.
    */
   private long timestamp;
   /**
    * This field is not final because copyInternal swaps in the source's object, so the copy and
    * its source share consumption.
    */
   private m0.d_2 consumedState;
   /**
    * historical stays null unless a constructor taking a list sets it; getHistorical substitutes
    * w6.q_2.j() for null.
    */
   private List historical;

   public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumed, int type, long scrollDelta, h_2 marker) {
      // Forwards to the private constructor that sets no historical list and keeps the default
      // timestamp.
      this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, consumed, type, scrollDelta);
   }

   public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumed, int type, List historical, long scrollDelta, long timestamp, h_2 marker) {
      // Forwards to the private constructor that also stores historical and timestamp.
      this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, consumed, type, historical, scrollDelta, timestamp);
   }

   private PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumed, int type, long scrollDelta) {
      this.id = id;
      this.uptimeMillis = uptimeMillis;
      this.position = position;
      this.pressed = pressed;
      this.pressure = pressure;
      this.previousUptimeMillis = previousUptimeMillis;
      this.previousPosition = previousPosition;
      this.previousPressed = previousPressed;
      this.type = type;
      this.scrollDelta = scrollDelta;
      this.timestamp = Z.g_2.b.c();
      // Both flags start from the one consumed argument, so a change built with consumed true
      // reads as consumed from the start.
      this.consumedState = new m0.d_2(consumed, consumed);
   }

   // Defaults: bit 0x200 selects the default type, bit 0x400 the default scroll delta.
   public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumed, int type, long scrollDelta, int mask, h_2 marker) {
      // Only bits 0x200 and 0x400 of mask are read: mask 0 keeps both arguments, and mask 0x600
      // replaces both.
      this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, consumed, (mask & 512) != 0 ? pointerinput.F_2.a.d() : type, (mask & 1024) != 0 ? Z.g_2.b.c() : scrollDelta, null);
   }

   private PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumed, int type, List historical, long scrollDelta, long timestamp) {
      // Chains through the public 12-argument constructor into the 11-argument one, then fills
      // historical and overwrites the timestamp that constructor set.
      this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, consumed, type, scrollDelta, null);
      this.historical = historical;
      this.timestamp = timestamp;
   }

   /**
    * Sets both flags of the shared object, so every change sharing it through copyInternal also
    * reads as consumed.
    */
   public final void consume() {
      this.consumedState.c(true);
      this.consumedState.d(true);
   }

   public final PointerInputChange copyKeepPressure(long id, long uptimeMillis, long position, boolean pressed, long previousUptimeMillis, long previousPosition, boolean previousPressed, int type, List historical, long scrollDelta) {
      // Pressure cannot be changed through this path; it is always taken from this change.
      return this.copyInternal(id, uptimeMillis, position, pressed, this.pressure, previousUptimeMillis, previousPosition, previousPressed, type, historical, scrollDelta);
   }

   // The copy shares the consumed state with this change.
   public final PointerInputChange copyInternal(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, int type, List historical, long scrollDelta) {
      // The m0.d_2 built from the false consumed argument is replaced on the next line. The
      // timestamp is carried over from this change.
      PointerInputChange copy = new PointerInputChange(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, false, type, historical, scrollDelta, this.timestamp, null);
      copy.consumedState = this.consumedState;
      return copy;
   }

   public final List getHistorical() {
      List historical = this.historical;
      return historical == null ? w6.q_2.j() : historical;
   }

   public final long getId() {
      return this.id;
   }

   public final long getPosition() {
      return this.position;
   }

   public final long getScrollDelta() {
      return this.scrollDelta;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final int getType() {
      return this.type;
   }

   // Each set bit of mask takes the corresponding value from source instead of the argument.
   public static PointerInputChange copyWithOverrides$default(PointerInputChange source, long id, long uptimeMillis, long position, boolean pressed, long previousUptimeMillis, long previousPosition, boolean previousPressed, int type, List historical, long scrollDelta, int mask, Object ignored) {
      // For example, mask 0x5 keeps the source's id and position and takes every other value from
      // the arguments. historical always comes from the argument because no bit selects it, and
      // scrollDelta uses bit 0x200, skipping 0x100. Pressure is always the source's, through
      // copyKeepPressure.
      return source.copyKeepPressure((mask & 1) != 0 ? source.id : id, (mask & 2) != 0 ? source.uptimeMillis : uptimeMillis, (mask & 4) != 0 ? source.position : position, (mask & 8) != 0 ? source.pressed : pressed, (mask & 16) != 0 ? source.previousUptimeMillis : previousUptimeMillis, (mask & 32) != 0 ? source.previousPosition : previousPosition, (mask & 64) != 0 ? source.previousPressed : previousPressed, (mask & 128) != 0 ? source.type : type, historical, (mask & 512) != 0 ? source.scrollDelta : scrollDelta);
   }

   public final long getUptimeMillis() {
      return this.uptimeMillis;
   }

   public final boolean isConsumed() {
      boolean consumed;
      // Either flag alone is enough to make the change read as consumed.
      if (!this.consumedState.a() && !this.consumedState.b()) {
         consumed = false;
      } else {
         consumed = true;
      }

      return consumed;
   }

   public final boolean isPressed() {
      return this.pressed;
   }

   public final float getPressure() {
      return this.pressure;
   }

   public final long getPreviousPosition() {
      return this.previousPosition;
   }

   public final boolean isPreviousPressed() {
      return this.previousPressed;
   }

   @Override
   public String toString() {
      // isConsumed reads the shared state at call time, so the text can change after a copy
      // sharing it is consumed. historical is printed through getHistorical, so it never prints as
      // null.
      StringBuilder builder = new StringBuilder();
      builder.append("PointerInputChange(id=");
      builder.append(m0.w_2.f(this.id));
      builder.append(", uptimeMillis=");
      builder.append(this.uptimeMillis);
      builder.append(", position=");
      builder.append(Z.g_2.t(this.position));
      builder.append(", pressed=");
      builder.append(this.pressed);
      builder.append(", pressure=");
      builder.append(this.pressure);
      builder.append(", previousUptimeMillis=");
      builder.append(this.previousUptimeMillis);
      builder.append(", previousPosition=");
      builder.append(Z.g_2.t(this.previousPosition));
      builder.append(", previousPressed=");
      builder.append(this.previousPressed);
      builder.append(", isConsumed=");
      builder.append(this.isConsumed());
      builder.append(", type=");
      builder.append(pointerinput.F_2.i(this.type));
      builder.append(", historical=");
      builder.append(this.getHistorical());
      builder.append(",scrollDelta=");
      builder.append(Z.g_2.t(this.scrollDelta));
      builder.append(')');
      return builder.toString();
   }
}
