/*
 * Converts each pointer of an m0.z_2 event into a PointerInputChange keyed by pointer id, and
 * wraps the result together with the event in an m0.g_2. The previous fields of each change come
 * from the PreviousState that states.g returns for the pointer's id. On every call, a pressed
 * pointer's new PreviousState is handed to states.l, and a released pointer's id is handed to
 * states.m.
 */
package pointerinput;

import androidx.collection.v_2;
import java.util.List;

final class PointerInputProcessor {
   private final v_2 states;

   public PointerInputProcessor() {
      this.states = new v_2(0, 1, null);
   }

   public final void reset() {
      this.states.c();
   }

   public final m0.g_2 process(m0.z_2 event, pointerinput.G_2 positionCalculator) {
      v_2 changes = new v_2(event.b().size());
      List pointers = event.b();
      int index = 0;

      for(int size = pointers.size(); index < size; ++index) {
         pointerinput.A_2 pointer = (pointerinput.A_2)pointers.get(index);
         PointerInputProcessor.PreviousState previous = (PointerInputProcessor.PreviousState)this.states.g(pointer.d());
         boolean previousPressed;
         long previousUptimeMillis;
         long previousPosition;
         // With no PreviousState, the previous uptime and position equal the current ones and
         // previousPressed is false, so the change shows no movement.
         if (previous == null) {
            previousUptimeMillis = pointer.k();
            previousPosition = pointer.f();
            previousPressed = false;
         } else {
            previousUptimeMillis = previous.getUptimeMillis();
            previousPressed = previous.isPressed();
            // The stored position goes through positionCalculator.v before use, while the current
            // position is taken from pointer.f() unchanged.
            previousPosition = positionCalculator.v(previous.getPosition());
         }

         long id = pointer.d();
         long uptimeMillis = pointer.k();
         long position = pointer.f();
         boolean pressed = pointer.b();
         float pressure = pointer.h();
         // consumed starts false. historical, scroll delta and timestamp come from pointer.c(),
         // pointer.i() and pointer.e(), and the trailing null fills the h_2 marker slot.
         changes.l(id, new PointerInputChange(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, false, pointer.j(), pointer.c(), pointer.i(), pointer.e(), null));
         if (pointer.b()) {
            // The PreviousState takes its position from pointer.g(), not from pointer.f().
            this.states.l(pointer.d(), new PointerInputProcessor.PreviousState(pointer.k(), pointer.g(), pointer.b(), pointer.j()));
         } else {
            this.states.m(pointer.d());
         }
      }

      return new m0.g_2(changes, event);
   }

   private static final class PreviousState {
      private final long position;
      private final boolean pressed;
      private final int type;
      private final long uptimeMillis;

      public PreviousState(long uptimeMillis, long position, boolean pressed, int type) {
         this.uptimeMillis = uptimeMillis;
         this.position = position;
         this.pressed = pressed;
         this.type = type;
      }

      public final boolean isPressed() {
         return this.pressed;
      }

      public final long getPosition() {
         return this.position;
      }

      public final long getUptimeMillis() {
         return this.uptimeMillis;
      }
   }
}
