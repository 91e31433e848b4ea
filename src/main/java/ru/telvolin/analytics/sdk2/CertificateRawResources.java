package ru.telvolin.analytics.sdk2;

import java.util.Map;
import kotlin.Pair;
// The certificates are the app's raw resources (src/main/res/raw), ids from the app's R.
import ru.telvolin.app.R;

public final class CertificateRawResources {
  /**
   * mapOf keeps the pairs in the listed order, and a repeated key would keep only the last id.
   */
  public final Map<String, Integer> certificateResources = kotlin.collections.MapsKt.mapOf(new Pair[] {
        new Pair("winCA", R.raw.winca),
        new Pair("winCAG3", R.raw.winca_g3),
        new Pair("mtsRoot", R.raw.class2root),
        new Pair("mtsRootG2", R.raw.class2root_g2),
        new Pair("tls", R.raw.tls_external),
        new Pair("tlsG2", R.raw.tls_external_g2),
        new Pair("gosu", R.raw.gosu),
        new Pair("rfRootCAGost", R.raw.russian_trusted_root_ca_gost_2025)
  });
}
