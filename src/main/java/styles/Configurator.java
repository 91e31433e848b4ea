/*
 * Builder step chosen by kind: kind 0 adds a new cr.a_2(0) to the builder's b list, and any other
 * kind adds a new ar.a_2 to its c list.
 */
package styles;

import java.util.ArrayList;

import app.camera.s_2;

public final class Configurator implements hr.a_2, yq.a_2 {
   public final int kind;

   public Configurator(int kind) {
      this.kind = kind;
   }

   @Override
   public final void a(s_2 builder) {
      switch(this.kind) {
      case 0:
         cr.a_2 parserFactory = new cr.a_2(0);
         ((ArrayList) builder.b).add(parserFactory);
         return;
      default:
         ar.a_2 renderer = new ar.a_2();
         ((ArrayList) builder.c).add(renderer);
         return;
      }
   }
}
