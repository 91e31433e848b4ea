package ru.telvolin.analytics.sdk2;

public final class R {

    private R() {}

    public static final class raw {

        private raw() {}

        public static final int class2root       = 2131820544;
        public static final int class2root_g2    = 2131820545;
        public static final int gosu             = 2131820548;
        public static final int russian_trusted_root_ca_gost_2025 = 2131820551;
        public static final int tls_external    = 2131820553;
        public static final int tls_external_g2 = 2131820554;
        public static final int winca           = 2131820556;
        public static final int winca_g3        = 2131820557;
    }

    public static final class string {

        private string() {}

        public static final int custom_permission_description_access_to_tracker_service = 2131886170;
    }

}
