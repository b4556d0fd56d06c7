/*
 * Runs the bus-number search screen and fills the route table with sample rows. The screen shows
 * one field whose suggestions come from a fixed bus-number array. Tapping a suggestion opens the
 * stage screen with that number as an extra. The back key and the three menu entries each start
 * another screen with FLAG_ACTIVITY_CLEAR_TOP. The three public create methods each insert six
 * rows through addRoute, which derives the origin and destination from a comma-separated stage
 * string and stores the full string beside them.
 */
package com.daldeno.bangalorebusrouteactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.daldeno.bangalorebusrouteactivity.BangaloreBusRouteNightService.CommaTokenizer;
import com.daldeno.util.BusNumDAO;
import com.daldeno.util.DatabaseHandler;

// Bus-number search screen: sets up the autocomplete field, reacts to a chosen bus number,
// and routes the options menu and back key to other screens.
public class BangaloreBusRouteAppActivity extends Activity implements AdapterView.OnItemSelectedListener
{
    /**
     * Suggestion source for the field. The adapter filters this array against the token being
     * typed, case-insensitively by prefix, and keeps the array's order, so entries out of
     * sequence, such as "298L" before "298J", are offered in that same order. Typing "21" offers
     * "21" and "21A" first, then "210" onward. The array is static and final, so every instance
     * shares one copy. It is written separately from the rows the create methods insert, so adding
     * a number here adds no route row, and the reverse also holds.
     */
    private static final String[] BUS_NUM =
    {"1", "1A", "1F", "2", "2A", "2B", "2D", "2F", "2M", "2/99B", "3", "3B",
        "3C", "3D", "3E", "3F", "10A", "11", "12", "12A", "12B",
        "12C", "12D", "12E", "13", "13A", "13B", "13C",
        "13D", "13E", "13F", "13G", "13H", "13J", "13K",
        "14", "14A", "14B", "15", "15A", "15C", "15E", "15F", "15G", "15H", "15K", "15L",
        "16", "18", "18A", "19E", "20", "21", "21A", "22", "22A", "23",
        "24", "24A", "24B", "24C", "24E", "24F", "24H", "24N",
        "25", "25A", "25B", "25C", "25D", "25E", "25F", "25H", "25J", "25K", "25N", "25Q",
        "26", "27", "27A", "27E", "27N", "28", "29", "29A", "29E",
        "30", "30C", "31", "31A", "31B", "31E", "32", "32E", "33", "33E",
        "34", "34A", "34B", "34C", "34D", "34E", "34F", "34H", "34S",
        "35", "35A", "35B", "35E", "36", "36A", "36B", "36D", "36E", "36F", "36G", "36/277",
        "37", "37A", "37B", "37C", "37D", "37E", "37F", "37G", "38",
        "41", "43", "43A", "43B", "43C", "43D", "43E", "43H", "43J", "43K", "43M",
        "44", "45", "45A", "45B", "45C", "45D", "45E", "45F", "45J", "45K", "45V",
        "47", "49", "49A", "49B", "49E", "50", "50A", "51", "52", "52E", "54", "54E",
        "55", "55A", "55B", "55D", "55E", "56", "57A", "57B", "58", "58A", "58C",
        "59", "59A", "59B", "59C", "59D", "59F", "59G", "59H", "59K", "59M", "59S",
        "60", "60A", "60B", "60C", "60D", "60E", "60F", "60G", "60H", "60J", "60K", "60L", "60N", "60P",
        "61", "61A", "61B", "61C", "61D", "61E", "61F", "61G", "61H", "61J", "61K", "61L", "61M", "61R",
        "62", "62B", "62D", "63", "63A", "63B", "63E", "64", "64D", "65", "65B", "66", "68", "69",
        "70", "71", "74", "75", "75A", "75B", "75C", "75D", "75E", "75F", "75G", "75H",
        "76", "76E", "77", "77A", "77B", "77C", "77D", "77E", "77F", "77R", "77S",
        "78", "78A", "78E", "79", "79A", "79B", "79D", "79E", "79F", "79G", "79H", "79J", "79K",
        "80", "80A", "80B", "80C", "80D", "80E", "80F", "80G", "80H", "80K", "80L", "80R",
        "81", "82", "82A", "82B", "82C", "83", "83A", "83C", "83D", "83E",
        "84", "85", "86", "86E", "87", "87A", "87B", "87C", "87D", "87J",
        "88", "88A", "88D", "88E", "89", "89A", "89B", "89C", "89D", "89E", "89F", "89G", "89H", "90E",
        "91", "91B", "91C", "91D", "91E", "91F", "92E", "93B", "93C", "94", "94A", "94C", "94D", "94E", "94F",
        "95", "95A", "95B", "95D", "95E", "95G",
        "96", "96A", "96B", "96C", "96D", "96E", "96F", "96G", "96H", "96J", "96K",
        "98B", "98C", "98D", "98E", "98F", "98G",
        "99A", "99B", "99E",
        "100", "100C", "100E", "102", "104", "105A",
        "107", "107C", "107D", "108", "108B", "110", "111", "111A", "111C", "111D", "111E",
        "112", "112A", "112E", "113", "113E", "114", "114A", "114C", "115", "115A",
        "119", "119A", "119B", "119C",
        "121A", "121B", "121BA", "121C", "122", "123", "124", "125A",
        "125E", "126", "126A", "127", "128", "129", "129A", "129C", "129D",
        "130", "130B", "130E", "131", "131D", "131E", "131F", "132", "132B", "133E", "134A",
        "136", "136A", "137", "137A", "138", "138A", "138D", "138E",
        "139", "139A", "140", "140A", "140B", "140D",
        "140E", "141", "141A", "141B", "141D", "141E", "141G", "141K",
        "143", "143A", "143E", "144", "144A", "144B", "144E", "144G", "144H", "144K",
        "145", "145A", "146", "146A", "146B", "146D", "146E",
        "147", "150", "152", "153", "154", "155", "155A", "159", "161B",
        "161C", "161D", "161F", "162", "162A", "162B", "162C", "162D", "162E",
        "163", "163A", "163B", "163C", "164", "165", "165B", "165C", "165E", "165H", "166",
        "166A", "168A", "168D", "168E", "168F", "169", "170",
        "170E", "171", "171B", "171C",
        "171D", "171E", "171F", "171G", "171H", "171J",
        "172", "173", "173A", "174", "174A",
        "175", "176", "176A", "176C", "176CA", "176D", "176E", "176F", "176G",
        "177", "177D", "178", "180", "180C",
        "181", "181A", "181C", "182", "183", "183A", "184", "185", "185A", "186",
        "187", "188", "188A", "188B", "189",
        "190", "190A", "192", "194", "195", "195A", "196",
        "197", "198", "200", "200D",
        "201", "201A", "201B", "201C", "201D", "201E", "201F", "201G", "201H", "201J", "201K", "201M",
        "201MA", "201MD", "201MJ", "201N", "201P", "201Q", "201RC", "201S", "201U", "201V",
        "202", "202A", "202D", "202E", "203", "206", "206A", "207", "207A",
        "210", "210A", "210AA", "210B", "210C", "210CA", "210CD", "210CF", "210D", "210E", "210EA", "210F", "210G", "210GA", "210H", "210HA", "210I", "210J", "210K", "210KA", "210KB",
        "210L", "210M", "210N", "210NA", "210NB", "210P", "210PS", "210Q", "210R", "210T", "210U", "210V", "210W", "210X", "210Y", "210Z", "210ZA",
        "211", "211A", "211B", "211C", "211D", "211E", "211F", "211G", "211H",
        "211J", "211K", "211L", "211M", "211N", "211P", "211Q", "211R", "211T",
        "212", "212B", "212C", "212D", "212F", "212M",
        "213", "213A", "213B", "213C", "213D", "213DA", "213E", "213F", "213FA", "213G", "213H", "213J", "213K", "213L", "213M", "213N", "213P", "213Q", "213QA", "213R", "213T", "213V", "213Z",
        "214", "214A", "214B", "214C", "214D", "214E", "214F", "214G", "214H", "214J", "214K", "214L",
        "215", "215A", "215AA", "215AB", "215B", "215BA", "215BB", "215BM", "215C", "215CA", "215CB", "215CD", "215D", "215E", "215F", "215G", "215H", "215I", "215J", "215K", "215L", "215M", "215MA", "215N", "215NA", "215NB", "215P", "215Q", "215R", "215T", "215U", "215V", "215W", "215X", "215Y", "215Z", "215ZA",
        "216", "216A", "216B", "217", "217A", "217B", "217C", "218", "218A", "218B", "219",
        "220A", "220B", "220D", "220E", "220F", "220G", "221", "221A", "221B", "221C", "221D", "221E", "221F", "221G", "221J", "221K", "221L", "222", "222A", "222C", "222D", "222E", "222F",
        "222G", "222J", "222K", "222M", "223", "223A", "223B", "223C", "223D",
        "223E", "223F", "223G", "223H", "223J", "223K", "223L", "223M", "223N", "223P", "224",
        "224B", "224C", "224D", "224E", "224L", "225", "225A", "225AB", "225B", "225C", "225CB", "225CF", "225D", "225DA", "225E", "225F", "225G", "225H", "225J", "225K", "225L", "225M", "225P", "225S",
        "226", "226A", "226B", "226C", "226D", "226E", "226F", "226G", "226J", "226K", "226L", "226M", "226N", "226P", "226Q", "226R", "226S",
        "226T", "226U", "226V", "226VA", "226VB", "226W", "226X", "227", "227A", "227B", "227C",
        "227D", "227E", "227F", "227G", "227GA", "227H", "227J", "227K", "227L", "227M", "227N",
        "227NA", "227P", "227Q", "227R", "227RC", "227S", "227T", "227U", "227UB",
        "227V", "227VA", "227VB", "227W", "227X", "227Y", "227Z", "227ZA",
        "228", "228A", "228B", "228C", "228D",
        "228E", "228F", "228G", "228H", "228J",
        "229", "229A", "229D", "230", "230A", "230B", "230C",
        "231", "231A", "231B", "231C", "231D", "231E", "231F",
        "231G", "231H", "231J", "231K", "231L", "231N", "231P",
        "233", "233A", "234", "234A", "234B", "234E", "235", "235A", "235B", "235C", "235D", "235E", "235F", "235G", "235H", "235J", "235K", "235L",
        "235M", "235N", "235P", "235Q", "236", "237", "237A", "237B", "237C",
        "238", "238A", "238B", "238C", "238D", "238F",
        "238G", "238H", "238J", "238K", "238M", "238N", "238P", "238Q", "238R", "238T", "238U",
        "238V", "238VA", "238VR", "238W", "238Z",
        "239A", "239B", "239C", "239D",
        "240", "240A", "240B", "240C", "240D", "240E", "240F", "240G", "240H", "240J",
        "240K", "240L", "240M", "240N", "240P", "240R", "241", "241B",
        "241C", "241D", "241E", "241F", "241G", "241H", "241J",
        "241K", "241L", "241M", "241N", "241P", "241Q",
        "242", "242A", "242AA", "242B", "242BA", "242C", "242CD", "242D", "242E", "242F", "242FA", "242FB",
        "242G", "242H", "242J", "242JA", "242K", "242L", "242M", "242MA", "242N", "242P", "242PA", "242Q",
        "242R", "242RA", "242S", "242T", "242TA", "242TB", "242TC", "242TD", "242U", "242V", "242VA", "242VB", "242VC",
        "242W", "242X", "242XA", "242Y", "242Z", "242ZA", "242ZB", "242ZC",
        "243", "243A", "243B", "243C", "243D", "243E", "243F", "243G", "243H", "243J", "243K", "243M", "243Q", "243R",
        "244", "244A", "244C", "244D", "244F", "244G", "244H", "244K", "244L",
        "245", "245A", "245B", "245C", "245D", "245DA", "245E", "245F", "245G", "245H", "245J", "245K", "245L", "245N", "245P", "245Q", "245R", "245T",
        "246", "246A", "246B", "247", "247A",
        "248", "248A", "248B", "248C", "248D", "248E", "248F", "248G",
        "248H", "248J", "248K", "248L", "248M", "248N", "248P",
        "248Q", "248R", "248S", "248SA", "248T", "248U", "248V", "248Y",
        "249", "249A", "249D", "250", "250A", "250AA", "250AB", "250B", "250BA", "250C", "250CA", "250CB", "250CC", "250D", "250E", "250F", "250G", "250H", "250J",
        "250K", "250L", "250M", "250N", "250P", "250Q", "250R", "250S",
        "250SA", "250T", "250TA", "250V", "250W", "250X", "250Y", "250YA", "250Z",
        "251", "251A", "251B", "251C", "251D", "251E", "251F", "251G", "251K",
        "251M", "252", "252A", "252B", "252C", "252D", "252E", "252F", "252FA", "252G", "252GA",
        "252H", "252J", "252K", "252L", "252M", "252N", "252P", "252Q", "252R", "252RA", "252T",
        "252U", "253", "253A", "253B", "253C", "253D", "253E", "253F", "253G", "253H", "253J", "253K", "253L", "253M", "253N", "253P", "253Q", "253R", "253T", "253V", "253W",
        "254", "254A", "254B", "254C", "254D", "254E",
        "255", "255A", "255AA", "255B", "255C", "255D", "255E", "255F", "255G", "255H", "255J", "255K", "255M",
        "256", "256A", "256B", "256C", "256D", "256E", "256F", "256G", "256J", "256K", "256L", "256M",
        "257", "257A", "257B", "257C", "257D", "257E", "257F", "257G", "257H", "257K",
        "258", "258A", "258AB", "258B", "258C", "258CB", "258CC", "258CD", "258D", "258E", "258F", "258G", "258GA", "258J",
        "258K", "258KA", "258L", "258M", "258MA", "258N", "258P", "258Q", "258QA", "258R",
        "258S", "258SA", "258SB", "258T", "258TA", "258TB", "258U", "258V", "258VA", "258VB", "258VC", "258VD", "258VF",
        "258VG", "258W", "258X", "258Y", "258YA",
        "259", "259B", "261", "262A",
        "263", "263A", "263B", "263C", "263D", "263E", "263F", "263G", "263H", "263J", "263K", "263M", "263N", "263P",
        "264", "264A", "265", "265A", "265B", "265D", "265E",
        "266", "266A", "266B", "266C", "266D", "266E", "266F", "266G", "266H", "266J", "266K", "266M",
        "266N", "266Q", "266R", "266T", "267", "267A", "267B", "267C",
        "268", "268E", "269", "269A", "269B", "269C", "270", "270A", "270B", "270C",
        "270D", "270E", "270F", "270G", "270H", "270HA", "270S",
        "271", "271A", "271B", "271C", "271D", "271E", "271F", "271G", "271H", "271J", "271K", "271L", "271M",
        "271N", "271P", "271Q", "271R", "272", "272A", "272B", "272E", "273", "273B", "273C", "273D",
        "273E", "273F", "273H", "273J", "275", "275A", "275B", "275C", "275D", "275E", "275M", "276", "276A", "276AA",
        "276B", "276C", "276D", "276E", "276F", "276J", "276K", "276L", "276M", "276N", "276P", "276Q", "276R",
        "277", "277B", "278", "278A", "278B", "278D", "278E", "278K",
        "279", "279A", "279C", "279E", "279F", "279G", "279H", "279J", "279K", "279R", "279T",
        "280", "280A", "280B", "280C", "280D", "280E", "280F", "280J", "280K", "280L", "280M",
        "281", "281A", "281B", "281C", "281D", "281F", "281G",
        "282", "282A", "282B", "282C", "282D", "282E", "282F", "282G", "282H",
        "283", "283A", "283B", "283D", "283E", "283M", "284", "284A", "284AA", "284B", "284C", "284CA",
        "284D", "284E", "284F", "284G", "284H", "284J", "284K", "284L",
        "285", "285A", "285AA", "285B", "285BA", "285C", "285CA", "285CB", "285CC", "285D", "285E", "285F", "285G", "285H", "285J", "285JA", "285JB",
        "285K", "285L", "285M", "285MK", "285MP", "285N", "285P", "285R", "285RA", "285RB", "285S", "285T", "285V", "285W", "285X", "285Y", "285Z",
        "286", "286A", "286B", "286C", "286D", "286E", "286F", "286G", "286H", "286T",
        "287", "287A", "287B", "287C", "287D", "287E", "287F", "287G", "287H", "287J", "287JA", "287K", "287L", "287T",
        "287M", "287N", "287P", "287Q", "287R", "287S", "288", "288A", "288B", "288C", "288D", "288E", "288F", "288G", "288H", "288K", "288M",
        "289", "289A", "289B", "289C", "289D", "289E", "289F", "289H", "289J", "289K", "289L", "289M", "289N", "289P",
        "290", "290A", "290B", "290C", "290D", "290E", "290F", "290G", "290H", "290J", "290K", "290L", "290M", "290N", "290P", "290Q", "290R",
        "290S", "290T", "290V", "290W", "290X", "290Y", "290Z",
        "291", "291A", "291B", "291C", "291D", "291E", "291G", "291H", "291J", "291K", "291L", "291M", "291N", "291P", "291R",
        "292", "292A", "292B", "292C", "292D", "292E", "292F",
        "293", "293A", "293B", "293C", "293D", "293E", "293F", "293G", "293H", "293J", "293K", "293L", "293M", "293N", "293R",
        "294", "294A", "294B", "294C", "294D", "294E", "294F", "294H",
        "295", "295A", "295B", "295C", "295D",
        "296", "296A", "296B", "296C", "296D", "296E", "296F", "296G", "296H", "296K", "296L", "296N", "296Q", "296T", "296V",
        "297", "297A", "297B", "297F", "297G", "297H", "297K", "298", "298A", "298B", "298C", "298D",
        "298E", "298F", "298G", "298H", "298L", "298J", "298K", "298M", "298MA", "298MB", "298MG", "298MK", "298N",
        "298P", "298PA", "299", "299E", "299M", "300", "300A", "300B", "300C", "300D", "300DA", "300E", "300F",
        "300G", "300H", "300J", "300K", "300L", "300M", "300N", "300P", "300Q", "300R", "300T", "300V",
        "301", "301A", "301D", "301E", "301F", "301G", "301R",
        "302", "302A", "302B", "302C", "302D", "302E", "302F", "302G", "302H", "302J", "302K", "302M", "302N",
        "303", "303A", "303B", "303C", "303D", "303E", "303F", "303G", "304",
        "304A", "304B", "304C", "304D", "304E", "304F", "304G", "304H", "304J", "304K", "304L", "304M",
        "304N", "304NA", "304P", "304Q", "304R", "304S", "304T", "304V", "304X", "304Z",
        "305", "305A", "305B", "305C", "305D", "305E", "305F", "305G", "305H", "305J", "305K", "305L",
        "305M", "305N", "305NT", "305P", "305Q", "305R", "305S", "305T", "305V",
        "306", "306A", "306B", "306C", "306D", "306E", "306F", "306G", "306H", "306J", "306K", "306L", "306M", "306MA", "306P", "306Q", "306R", "306S",
        "307", "307A", "307B", "307C", "308", "308A", "308B",
        "309", "310", "310A", "310B", "310C", "310D", "310E",
        "311", "311A", "311C", "311D", "311E", "311F", "311H", "311J", "311K", "311P",
        "312", "312A",
        "313", "313A", "313B", "313C", "313D", "313E", "313F", "313G", "313H", "313J", "313K", "313L",
        "313M", "313N", "313P", "313R", "313T", "313U", "313V",
        "314", "314A", "314AA", "314B", "314C", "314D", "314E", "314F", "314FA", "314G", "314H", "314J",
        "314K", "314N", "314P", "314Q", "314R", "314S", "314T", "314X", "314Z",
        "315", "315A", "315B", "315C", "315D", "315E", "315F", "315G", "315H", "315J", "315K", "315L", "315N", "315P",
        "315Q", "315R", "315RA", "315T", "315U", "315V", "315W", "315Y",
        "316", "316A", "316B", "316C", "316D", "316E", "316F", "316G", "316J",
        "316K", "316L", "316M", "316N", "316P", "316Q", "316R", "316T", "316U", "316V",
        "317", "317A", "317B", "317C", "317D", "317E", "317F", "317G", "317J",
        "317K", "317L", "317M", "317MA", "317N", "317P", "317Q", "317R", "317S", "317SA",
        "317T", "317V", "317W", "317Y", "317YA", "317YB", "317YD", "317YE", "317Z",
        "318", "318A", "318E",
        "319", "319A", "319B", "319C", "319E", "319F", "319G", "319J",
        "320", "320A", "320B", "320C", "320D", "320E", "320F", "320G", "320H", "321", "321A", "321B",
        "321C", "321D", "321E", "321G", "321H", "322", "322A", "322B", "322C", "322D", "322M",
        "323", "323A", "323B", "323C", "323D", "323E", "323F", "323G", "323H",
        "323J", "323K", "323L", "323M", "323N", "324", "324A",
        "324B", "324C", "324D", "324E", "325", "325A",
        "326A", "326C", "326E", "327", "327A", "327B", "327C", "327D", "327E",
        "327F", "327G", "327H", "328", "328A", "328B", "328BG",
        "328E", "328F", "328G", "328H", "328HA", "328HB", "328K", "328M",
        "329", "329A", "329B", "329C", "329D", "329E", "329F", "329G", "329H", "329J", "329K",
        "330", "330A", "330B", "330C", "330D", "330E", "330F", "330G", "330H", "330M", "330P", "330PG",
        "331", "331B", "331E", "331M",
        "332",
        "333", "333A", "333B", "333C", "333D", "333E", "333F", "333G", "333H", "333J", "333K", "333L", "333M", "333N", "333Q", "333R",
        "334", "334B", "334C", "334D", "334E",
        "335", "335A", "335B", "335C", "335D", "335E", "335F", "335G", "335H", "335J", "335K", "336", "336A", "336B",
        "337", "338", "339", "339E",
        "340", "340A", "340B", "340D", "340E", "340F", "340G", "340H", "340I", "340J", "340K", "340L", "340M", "340Q", "340S", "340T",
        "341", "341A", "341B", "341C", "341D", "341E", "341F", "341G", "341H", "341J", "342", "342A",
        "342AA", "342B", "342C", "342D", "342E", "342F", "342FA", "342G", "342H", "342J", "342K", "342L", "342M",
        "342MA", "342N", "342P", "342Q", "342R", "342S", "342T", "342U", "342V", "342VA", "342W", "342WA", "342X", "342Y", "342Z",
        "343", "343A", "343B", "343C", "343D", "343E", "343F", "343G", "343H", "343J", "343K", "343L", "343M",
        "344", "344A", "344B", "344C", "344D", "345", "345A", "345C", "345E",
        "346", "346A", "346B", "346C", "346D", "346E", "346F", "346G", "346H", "346J", "346K", "346M", "346N", "346P", "346Q",
        "346R", "346S", "346T", "347", "347A", "347AA", "347B", "347C", "347D", "347E", "347F", "347G", "347H", "347J", "347K", "347L", "347M",
        "348", "348A", "348B", "348D", "348E", "348F", "348G", "348J", "348K",
        "349", "349A", "349B", "349C", "349D", "349E", "349F", "349G", "349J", "349K", "349L",
        "350", "350A", "350B", "350D", "350E", "350G", "350H", "350J", "351",
        "351A", "351C", "351H", "351J", "351R", "352", "352A", "352B", "352E", "353",
        "353A", "353B", "353C", "353E", "354", "354A", "354C",
        "355", "355A", "355B", "355C", "355D", "355E", "355Q",
        "356", "356A", "356B", "356C", "356CW", "356CA", "356D", "356E", "356F", "356G", "356H",
        "356J", "356K", "356M", "356S", "356Z", "357", "357A", "358", "358A", "359",
        "359A", "360", "360A", "360B", "360C", "360D", "360E", "360F", "360G", "360H", "360J",
        "360K", "360L", "360M", "360N", "360P", "360Q", "360S", "361", "361A",
        "361B", "361C", "361K", "362", "362C", "362D", "362F", "362S",
        "363", "364", "364A", "364AA", "364B", "364C", "364D", "364E", "364F", "364G", "364H",
        "364J", "364K", "365", "365A", "365B", "365C", "365D", "365E", "365F", "365J", "365K",
        "365L", "365M", "365N", "365Q", "365S", "365W",
        "366", "366A", "366AB", "366B", "366C", "366D", "366E", "366EA", "366F", "366G",
        "366H", "366I", "366K", "366L", "366M", "366MA", "366N", "366P", "366Q", "366R",
        "366T", "366V", "366W", "366X", "366Y", "366Z",
        "367", "367A", "367B", "367C", "367D", "367E", "367F",
        "368", "368B", "368C", "368D", "368E", "368F",
        "369", "369A", "369B", "369C", "369D", "369E", "369F", "369G", "369H", "369L", "369M", "369N", "369P", "370", "370A", "370B", "370E",
        "371", "371A", "371D", "372", "372A", "372B", "372D", "372E", "372F", "372G", "372H", "372M", "373", "373A", "373B", "373C", "373D",
        "373E", "373F", "373G", "373H", "373J", "373K", "373M",
        "374", "374B", "374C", "374D", "374E", "374F", "374G", "374K", "374M",
        "375", "375A", "375B", "375D", "375P", "376", "377", "377A",
        "378", "378A", "378B", "378C", "378M", "380",
        "380B", "380C", "380E", "380F", "380G", "380H", "380M", "380N",
        "381", "381A", "381B", "381D", "381E", "381F", "381G", "381H", "382", "382A", "382B", "382C", "382M", "383", "383A", "383B", "383C", "383D",
        "398", "398A", "398B", "398BA", "398C", "398H", "399", "399A", "399B", "399C", "399D", "399E", "399F",
        "400", "400A", "400B", "400C", "400D", "400E",
        "401", "401A", "401AA", "401AB", "401AC", "401AE", "401B", "401BA", "401BC", "401D", "401E", "401F", "401G", "401GA", "401GV", "401H", "401J", "401JA", "401JC", "401K", "401KA", "401KB", "401KC",
        "401L", "401M", "401MA", "401N", "401P", "401Q", "401R", "401RA", "401RB", "401S", "401T", "401V", "401VA", "401W", "401X", "401Y", "401Z",
        "402", "402A", "402B", "402C", "402D", "402E", "402F", "402G", "402H", "402M",
        "403A", "403B", "403C", "403D", "404", "404C", "404D", "404E", "404F", "404G", "404H", "404J", "405", "405A", "405B",
        "406", "407", "407A", "407AB", "407B", "407C", "407D", "408", "408A", "409", "409A",
        "410", "410A", "410B", "410C", "410D", "410E", "410M", "411", "411A", "411B", "411C", "411D", "411E", "411F", "411G", "411J", "411M", "412", "412A",
        "414", "415", "415A", "415B", "415C", "415D", "415E", "415F", "415G", "415H", "415S",
        "500", "500A", "500AA", "500B", "500C", "500D", "500DA", "500DC", "500E", "500F", "500G", "500H", "500J", "500K", "500L", "500M", "500Q", "500QA", "500R", "500T", "500TA",
        "501", "501A", "501B", "501BA", "501C", "501D", "501E", "501G", "501H", "501K", "501L", "501M", "501N",
        "502", "502A", "502B", "502C", "502D", "502E", "502F", "502G", "502H", "502HA", "502HC", "502J", "502M", "503",
        "504", "504A", "504B", "504C", "504D", "504E", "504F", "506", "506A", "507", "508",
        "600", "600A", "600C", "600CA", "600D", "600E", "600F", "600FA", "600FB", "600G", "600K", "600KB", "600Q", "600QA", "601", "AC1", "AC3", "AC4",
        "AS1", "AS2", "AS3", "AS4", "AS6", "AS7", "AS8", "AS9", "AS10", "AS11", "AS12", "AS13", "AS14", "AS16", "AS17", "AS18", "AS19", "B3",
        "BC1", "BC1A", "BC2", "BC3A", "BC3B", "BC4", "BC5", "BC6", "BC6A", "BC7", "BC7A", "BC7B", "BC8", "BC8A", "BC9", "BC9B", "BC9D", "BC11", "BC11A", "BC12", "BC12A", "BC12B",
        "BIAS4", "BIAS5", "BIAS5A", "BIAS6", "BIAS7", "BIAS7A", "BIAS8", "BIAS8A", "BIAS9", "BIAS10", "BIAS11", "BIAS12",
        "C1", "C2", "C3", "C5", "C6", "C9", "C12",
        "CH1", "CH1A", "CH2", "CH2A", "D3", "D5", "D6", "D9", "D12",
        "FDR1", "FDR2", "FDR5", "FDR6", "FDR7", "FDR10",
        "G1", "G2", "G3", "G4", "G5", "G6", "G7", "G8", "G9", "G10", "G11", "G12",
        "J1", "J2", "J3", "J10", "J13", "J16", "J17", "J18", "J19", "J21", "J25G", "J43E", "J45E", "J45G",
        "J55", "J61", "J75", "J80", "J80A", "J87", "J129", "J138", "J150", "J166", "J171", "J201B",
        "J210V", "J215", "J215J", "J222", "J222A", "J238B", "J253J", "J290C", "J296B", "J314A", "J315", "J319E", "J330", "J335A", "J365",
        "K1", "K2", "K3",
        "MBS1", "MBS2", "MBS3", "MBS4", "MBS5", "MBS6", "MBS8", "MBS9", "MBS10", "MBS11", "MBS12", "MBS13", "MBS14", "MBS15", "MBS16", "MBS17", "MBS18", "MBS20", "MBS21", "MBS22", "MBS24", "MBS25",
        "MF1", "MF2", "MF3", "MF4", "MF5", "MF6", "MF7", "MF8", "MF10",
        "P3", "P9", "P13E", "P20", "P21", "P25", "P25G", "P29", "P30", "P36A", "P37", "P45G", "P45H", "P55", "P60A", "P61A", "P62D", "P63", "P63C", "P65B", "P66A", "P75", "P80", "P80A", "P81", "P82B", "P87", "P95", "P96D", "P108B", "P114A", "P114C", "P138", "P139", "P171", "P171B", "P176", "P195", "P201A", "P210A", "P235", "P244C", "P244E", "P276", "P279", "P279E", "P290", "P291J", "P295B", "P296", "P300H", "P302D", "P302F", "P314A", "P314B", "P333", "P333E", "P333L", "P415D",
        "TR1", "TR2", "TR3", "TR4", "TR4A", "TR5", "TR6", "TR7", "TR8", "TR9", "TR10", "TR11", "TR12",
        "V2", "V2K", "V10", "V13Z", "V25A", "V25M", "V45F", "V45G", "V45GP", "V61A", "V195", "V201G", "V201R", "V210A", "V210NB", "V215BM", "V215H", "V225CA", "V250I", "V250ZA", "V258C", "V276", "V276G", "V285M", "V310", "V315", "V319C", "V319CT", "V319R", "V328M", "V331A", "V333AC", "V333P", "V333R", "V333T", "V333W", "V333Z", "V335E", "V335EA", "V335ED", "V335EK", "V335EP", "V335T",
        "V342F", "V343K", "V343L", "V348E", "V348N", "V356C", "V356CW", "V356M", "V356N", "V356P", "V356Q", "V360B", "V362B", "V362E", "V365", "V365B", "V365J", "V365P", "V365V", "V373G", "V373GR", "V375A", "V400A", "V402B", "V402T", "V411GT", "V411K", "V411L",
        "V500A", "V500AG", "V500AL", "V500BM", "V500C", "V500CA", "V500CB", "V500D", "V500DA", "V500DB", "V500DE", "V500DF", "V500DG", "V500E", "V500K", "V500KA", "V500KB", "V500KC", "V500KG", "V500KM", "V500KR", "V500KS", "V500N", "V500NA", "V500NC", "V500P", "V500T", "V500W", "V505", "V505A", "V506",
        "V600A", "V600B", "V600CK", "V600K", "V600KA", "V600KC", "V600KG", "V600M", "V600Q", "V600QA",
        "WFS1", "WFS2",
    };

	ProgressDialog progressBar;
	String[] stages;
	MultiAutoCompleteTextView textView;
	/**
	 * Holds the trimmed text of the whole field as the suggestion click handler last saw it. It
	 * starts as "" rather than null.
	 */
	String selectedBusNum = "";
	String routeStages = "";
	private int progressBarStatus = 0;
	/**
	 * Built while the activity object is constructed, so it binds to the looper of the
	 * constructing thread. For an Activity that is the main thread, so anything posted through it
	 * runs on the UI thread.
	 */
	private Handler progressBarHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the field is looked up. Otherwise findViewById returns
		// null and setAdapter below throws a NullPointerException.
		setContentView(R.layout.main);

		// The generic findViewById casts by inference. The id must name a
		// MultiAutoCompleteTextView in the main layout, or this assignment throws
		// ClassCastException.
		textView = findViewById(R.id.autocomplete_busnum);

		// An ArrayAdapter given only a resource id expects R.layout.list_item to be a single
		// TextView. Each suggestion row then shows the toString of one BUS_NUM entry.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.list_item, BUS_NUM);
		textView.setAdapter(adapter);
		// The tokenizer, borrowed as a nested class of the night-service screen, decides where the
		// current token starts and ends. Filtering runs on that token instead of the whole field
		// text, and a chosen suggestion replaces only that token.
		textView.setTokenizer(new CommaTokenizer());

		// The field calls this listener after it has written the tapped suggestion into its text.
		// By then the field already holds the chosen value.
		textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				// Reads the entire field after the replacement, so any earlier tokens are
				// included. Trimming drops surrounding spaces, so a field holding only spaces ends
				// up as "".
				selectedBusNum = textView.getText().toString().trim();
				// Only a non-blank field leads to navigation. A tap that leaves the field blank
				// after trimming starts nothing.
				if (selectedBusNum != null && !"".equalsIgnoreCase(selectedBusNum)) {
					Intent myIntent = new Intent(v.getContext(),
							BangaloreSearchBusNumStages.class);
					// The value sent is the tapped row of the filtered list, not the whole field
					// text. pos indexes the filtered rows, so it must be resolved through parent
					// rather than BUS_NUM. After typing "21", the third row has pos 2 and resolves
					// to "210", while BUS_NUM[2] would be "1F".
					myIntent.putExtra("selected_busnum", parent.getItemAtPosition(pos)
							.toString());
					// Tags the launch with the key "searchBusNum" under "parentScreen", so the
					// stage screen can tell which screen opened it.
					myIntent.putExtra("parentScreen", "searchBusNum");
					// Request code 0 is shared by every launch in this class, so a returned result
					// cannot show which of these launches produced it.
					startActivityForResult(myIntent, 0);
				}
			}

		});
		
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key does not finish this screen by
		// default. Instead the intro page is started with CLEAR_TOP. If an intro page already sits
		// lower in the task, everything above it, this screen included, is finished. If none
		// exists, a new intro page is pushed on top.
		Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteIntroPage.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivityForResult(myIntent, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Fills the menu from R.layout.menu. Returning true is what makes the menu shown;
        // returning false would hide it.
        inflater.inflate(R.layout.menu, menu);
        return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each branch builds an explicit intent for one screen and adds CLEAR_TOP. Any matching
		// instance already in the task is brought forward and the screens above it are closed,
		// rather than another copy being stacked.
		switch (item.getItemId())
        {
        case R.id.searchbusnummenu:
        	// This relaunches this same class. With CLEAR_TOP and no SINGLE_TOP flag, the standard
        	// launch mode finishes the running instance and creates a new one. The field and
        	// selectedBusNum therefore start empty again.
        	Intent myIntent = new Intent(getApplicationContext(), BangaloreBusRouteAppActivity.class);
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivityForResult(myIntent, 0);
        	
            break;
        case R.id.searchorigindestinationmenu:
        	// The origin-destination screen is started with the same flag and request code as the
        	// other two entries.
        	Intent myIntentOrgin = new Intent(getApplicationContext(), BangaloreBusRouteOrginDestination.class);
        	myIntentOrgin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			startActivityForResult(myIntentOrgin, 0);
            break;
        case R.id.searchnightservicemenu:
        	 // The night-service screen is started the same way. It is also the class that
        	 // supplies the tokenizer used in onCreate.
        	 Intent myIntentNightService = new Intent(getApplicationContext(), BangaloreBusRouteNightService.class);
        	 myIntentNightService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
 			startActivityForResult(myIntentNightService, 0);
            break;
        }
		// Returns true for every id, including ones no case matches. The event counts as handled
		// and the superclass is never consulted.
		return true;
	}

	/**
	 * Required by AdapterView.OnItemSelectedListener. The body is empty, so a selection event has
	 * no effect here.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {

	}

	/**
	 * The other callback of the same interface is also empty, so clearing a selection does
	 * nothing.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	// First-start fill of the route table, called by the intro page in three steps. The rows are
	// sample routes: the stages are stops of the stop list, the first and last are origin and
	// destination. Each step returns the intro page's next progress key.
	public int createBusRouteDb(DatabaseHandler db, int progress) {
		// Each addRoute call inserts one row through db, in the order written. The progress
		// argument is not read, so the result is 25 whatever value is passed in. For route "1",
		// the first stop becomes the origin and "JAYANAGAR 4TH BLOCK" the destination.
		addRoute(db, "1", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,CORPORATION,TOWN HALL,LALBAGH MAIN GATE,JAYANAGAR 4TH BLOCK");
		addRoute(db, "12", "Ordinary", "SHIVAJINAGAR,CORPORATION,K R MARKET,VIJAYANAGAR");
		addRoute(db, "201", "Ordinary", "BANASHANKARI,JAYANAGAR 4TH BLOCK,BTM LAYOUT WATER TANK,CENTRAL SILK BOARD,DOMLUR");
		addRoute(db, "290", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,MEKHRI CIRCLE,HEBBAL,YELAHANKA");
		addRoute(db, "401", "Ordinary", "YESHWANTHPUR,RAJAJINAGAR 1ST BLOCK,VIJAYANAGAR,BANASHANKARI");
		addRoute(db, "500D", "Ordinary", "HEBBAL,MARATHAHALLI,CENTRAL SILK BOARD");
		// A fixed return value that depends neither on the inserts nor on the argument.
		return 25;
	}

	/**
	 * Second batch of six "Ordinary" rows, inserted the same way as the first. As there, progress
	 * is not read. For "G4" the origin is "SHIVAJINAGAR" and the destination is "WHITEFIELD
	 * RAILWAY STATION".
	 */
	public int createBusRouteDb2(DatabaseHandler db, int progress) {
		addRoute(db, "333E", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,TOWN HALL,DOMLUR,HAL AIRPORT,MARATHAHALLI,KADUGODI");
		addRoute(db, "356", "Ordinary", "K R MARKET,LALBAGH MAIN GATE,MADIWALA POLICE STATION,CENTRAL SILK BOARD,ELECTRONIC CITY");
		addRoute(db, "171", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,K R MARKET,LALBAGH MAIN GATE,JAYANAGAR 4TH BLOCK,BANASHANKARI");
		addRoute(db, "252", "Ordinary", "YESHWANTHPUR,MEKHRI CIRCLE,HEBBAL");
		addRoute(db, "G4", "Ordinary", "SHIVAJINAGAR,INDIRANAGAR 100 FEET ROAD,MARATHAHALLI,WHITEFIELD RAILWAY STATION");
		addRoute(db, "60", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,SHIVAJINAGAR,INDIRANAGAR 100 FEET ROAD,DOMLUR");
		// Always 50, regardless of input.
		return 50;
	}

	/**
	 * Third batch. It holds two "Ordinary" rows, then the only four rows in this class with
	 * service type "Night Service". progress is again not read.
	 */
	public int createBusRouteDb3(DatabaseHandler db, int progress) {
		addRoute(db, "BIAS5", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,MEKHRI CIRCLE,HEBBAL,YELAHANKA,BANGALORE INTERNATIONAL AIRPORT");
		addRoute(db, "258", "Ordinary", "KEMPEGOWDA BUS STATION/MAJESTIC,RAJAJINAGAR 1ST BLOCK,YESHWANTHPUR,PEENYA 2ND STAGE");
		// From here on the rows are stored with serviceType "Night Service". Any query that
		// separates night routes by this text must match it exactly, including case and the space.
		addRoute(db, "13", "Night Service", "KEMPEGOWDA BUS STATION/MAJESTIC,CORPORATION,LALBAGH MAIN GATE,JAYANAGAR 4TH BLOCK,BANASHANKARI");
		addRoute(db, "25", "Night Service", "SHIVAJINAGAR,CORPORATION,K R MARKET,BANASHANKARI");
		addRoute(db, "335E", "Night Service", "KEMPEGOWDA BUS STATION/MAJESTIC,DOMLUR,MARATHAHALLI,KADUGODI");
		addRoute(db, "500K", "Night Service", "HEBBAL,MARATHAHALLI,CENTRAL SILK BOARD,ELECTRONIC CITY");
		// Always 100, the last of the three fixed values.
		return 100;
	}

	/**
	 * Builds one row from a stage string and hands it to db. Calling it twice with the same
	 * arguments makes two identical addBusNum calls. Whether a duplicate row results depends on
	 * DatabaseHandler.
	 */
	private void addRoute(DatabaseHandler db, String busNumber, String serviceType, String stages) {
		// String.split drops trailing empty pieces but keeps inner ones and does not trim spaces.
		// "A,B," gives ["A", "B"], while "A, B" gives ["A", " B"], so the destination would carry
		// a leading space. A string with no comma yields one element, which then serves as both
		// origin and destination.
		String[] stops = stages.split(",");
		// The arguments are passed in the order bus number, first stop, last stop, full stage
		// string, service type. For "HEBBAL,MARATHAHALLI,CENTRAL SILK BOARD", stops has length 3,
		// giving origin "HEBBAL" and destination "CENTRAL SILK BOARD". The unsplit string is
		// stored as the stages value.
		db.addBusNum(new BusNumDAO(busNumber, stops[0], stops[stops.length - 1], stages, serviceType));
	}
}
