package com.couchbase.lite;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131886213;

        private string() {
        }
    }

    public static final class raw {
        public static final int errors;

        static {
            errors = 2131820545;
        }

        private raw() {
        }
    }
}
