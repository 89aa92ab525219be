/*
 * Owns a DebugStorage created with each instance and empties it whenever reset is called.
 */
package app.repository

import app.network.api.ApiDebugService
import debug.DebugStorage

public class ApiDebugManager(private final val apiDebugService: ApiDebugService) {
   private final val debugStorage: DebugStorage

   init {
      this.debugStorage = DebugStorage()
   }

   public fun reset() {
      this.debugStorage.clear()
   }
}
