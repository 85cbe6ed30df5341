/*
 * Holds the id of the thread behind Android's main Looper, read once when the class loads.
 */
package app.state;

import android.os.Looper;

public abstract class MainThreadId {

   // -1 when the main looper's thread cannot be read
   public static final long MAIN_THREAD_ID;
   static {
      long fallbackId = -1L;
      long threadId;
      try {
         Looper looper = Looper.getMainLooper();
         Thread thread = looper.getThread();
         threadId = thread.getId();
      } catch (Exception e) {
         threadId = fallbackId;
      }

      MAIN_THREAD_ID = threadId;
   }

}
