package com.zenbevio.secure;

public final class R {
    public static final class drawable {
        public static final int icon = 0x7f02009b;
    }

    public static final class layout {
        public static final int main = 0x7f040063;
    }

    public static final class string {
        public static final int app_name = 0x7f06003b;
        public static final int hello = 0x7f060064;
    }
}
