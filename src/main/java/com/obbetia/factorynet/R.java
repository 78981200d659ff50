package com.obbetia.factorynet;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backgroundcolor=0x7f040001;
        public static final int title_textview_color=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int startethernet=0x7f080001;
        public static final int startwifi=0x7f080000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int btn_start_ethernet=0x7f060016;
        public static final int btn_start_wifi=0x7f060015;
        public static final int connet_network=0x7f060012;
        public static final int currentnetwork_state=0x7f060003;
        public static final int ethernet_cable_info=0x7f060011;
        public static final int ethernet_connet_fail=0x7f06000d;
        public static final int hello_world=0x7f060001;
        public static final int network_connect_off=0x7f060014;
        public static final int network_connect_on=0x7f060013;
        public static final int network_dns=0x7f060008;
        public static final int network_grateway=0x7f060007;
        public static final int network_ip=0x7f060005;
        public static final int network_mac=0x7f060009;
        public static final int network_mark=0x7f060006;
        public static final int network_mode=0x7f06000a;
        public static final int network_mode_ethernet=0x7f06000b;
        public static final int network_mode_wifi=0x7f06000c;
        public static final int network_name=0x7f060004;
        public static final int wifi_connect_fail=0x7f06000e;
        public static final int wifi_no_found_target_ap=0x7f06000f;
        public static final int wiif_open_fail_message=0x7f060010;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070003;
        public static final int AppTheme=0x7f070004;
        public static final int Transparent=0x7f070001;
        public static final int dialog=0x7f070000;
        public static final int loading_dialog=0x7f070005;
        public static final int select_item_dialog=0x7f070002;
    }
}
