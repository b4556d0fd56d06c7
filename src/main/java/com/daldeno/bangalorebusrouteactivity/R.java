package com.daldeno.bangalorebusrouteactivity;

public final class R {

    public static final class array {
        public static final int night_service_array = 2131099648;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int DeepSkyBlue = 2131034127;
        public static final int aqua = 2131034121;
        public static final int black = 2131034128;
        public static final int blue = 2131034125;
        public static final int fuchsia = 2131034114;
        public static final int gray = 2131034117;
        public static final int green = 2131034124;
        public static final int lime = 2131034122;
        public static final int maroon = 2131034120;
        public static final int navy = 2131034126;
        public static final int olive = 2131034118;
        public static final int purple = 2131034119;
        public static final int red = 2131034115;
        public static final int silver = 2131034116;
        public static final int teal = 2131034123;
        public static final int white = 2131034112;
        public static final int yellow = 2131034113;
    }

    public static final class drawable {
        public static final int area = 2130837504;
        public static final int back_button = 2130837505;
        public static final int background_button = 2130837506;
        public static final int backgroundbuttonimg = 2130837507;
        public static final int bg = 2130837508;
        public static final int bus = 2130837509;
        public static final int busappdesign_new = 2130837510;
        public static final int busnew = 2130837511;
        public static final int busnumber = 2130837512;
        public static final int feedback_bus = 2130837513;
        public static final int flip_area = 2130837514;
        public static final int flip_busnum = 2130837515;
        public static final int flip_night_bus = 2130837516;
        public static final int flip_night_service_config = 2130837517;
        public static final int flip_orgin_destination = 2130837518;
        public static final int flip_origin_destination_config = 2130837519;
        public static final int flip_search_busnum = 2130837520;
        public static final int ic_action_search = 2130837521;
        public static final int ic_launcher = 2130837522;
        public static final int marker = 2130837523;
        public static final int next_button = 2130837524;
        public static final int nightbus = 2130837525;
        public static final int origdestination = 2130837526;
        public static final int questions = 2130837527;
        public static final int simple_button_bg = 2130837528;
        public static final int suggestions = 2130837529;
        public static final int try_again_button_bg = 2130837530;
    }

    public static final class id {
        public static final int adView = 2131230725;
        public static final int autocomplete_busnum = 2131230724;
        public static final int autocompletedestination = 2131230730;
        public static final int autocompletenightorigin = 2131230726;
        public static final int autocompleteorigin = 2131230729;
        public static final int back_searchbusnum = 2131230742;
        public static final int buttonsearch = 2131230727;
        public static final int buttonsearchbusnum = 2131230733;
        public static final int buttonsearchorigindestination = 2131230734;
        public static final int heading = 2131230722;
        public static final int listview_id = 2131230723;
        public static final int mapview = 2131230720;
        public static final int nightservicetext = 2131230728;
        public static final int questions = 2131230731;
        public static final int scrollView1 = 2131230739;
        public static final int searchbusnummenu = 2131230736;
        public static final int searchnight = 2131230732;
        public static final int searchnightservicemenu = 2131230738;
        public static final int searchorigindestinationmenu = 2131230737;
        public static final int sendMessageStages = 2131230743;
        public static final int stagesbuttonsearchbygooglemap = 2131230744;
        public static final int suggestion = 2131230735;
        public static final int tableLayoutSearch = 2131230741;
        public static final int textView1 = 2131230740;
        public static final int zoom = 2131230721;
    }

    public static final class layout {
        public static final int googlemap = 2130903040;
        public static final int list_item = 2130903041;
        public static final int list_item_header = 2130903042;
        public static final int list_item_stages = 2130903043;
        public static final int main = 2130903044;
        public static final int main_nightservice = 2130903045;
        public static final int main_orgindistination = 2130903046;
        public static final int main_welcome = 2130903047;
        public static final int menu = 2130903048;
        public static final int stages_busnum = 2130903049;
    }

    public static final class string {
        public static final int app_name = 2130968578;
        public static final int back = 2130968585;
        public static final int busNum = 2130968576;
        public static final int destination = 2130968583;
        public static final int fare = 2130968584;
        public static final int feedback = 2130968587;
        public static final int from = 2130968577;
        public static final int nightservice = 2130968594;
        public static final int origin = 2130968582;
        public static final int phone_label = 2130968586;
        public static final int searchbusnum = 2130968590;
        public static final int searchnightservice = 2130968593;
        public static final int searchorgindestination = 2130968591;
        public static final int searchorgindestinationinmap = 2130968592;
        public static final int sendMessage = 2130968588;
        public static final int stagesInfo = 2130968580;
        public static final int submit = 2130968581;
        public static final int suggestions = 2130968589;
        public static final int to = 2130968579;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
    }
}
