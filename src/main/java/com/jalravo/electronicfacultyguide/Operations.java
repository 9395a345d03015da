/*
 * Turns free-text search input into the list of known word stems it refers to, using one of three
 * fixed stem lists picked by category. The constructor fills KeyWords and Restricted once for
 * "labs", "doctors" or "rooms", and GetKeyWords then reads them for every query. GetKeyWords
 * passes the raw text through BasicFilter to get separate words, then tries each word against a
 * ladder of match tests: plain containment, containment after both sides are folded by
 * SimilarCharactersFilter, and an in-order letter check done by UnrepeatedCharactersFilter.
 * Restricted stems are tried with the same three tests only when no keyword matched that word.
 * didYouMean records that one of the approximate tests produced a match, and MatrixToString joins
 * a result array back into one string.
 */
package com.jalravo.electronicfacultyguide;

/**
 * One instance serves one category, because both stem arrays are fixed in the constructor and are
 * never replaced afterwards.
 */
public class Operations {

    static String gbh = "TYUIOPAS "+((char)1590)+((char)1589)+((char)1579)+((char)1602)+((char)1601)+((char)1594)
            +((char)1593)+((char)1607)+((char)1582)+((char)1581)+"opKLZ" + ((char)1580) +
            ((char)1583) +  ((char)1588)+((char)1587)+((char)1610)+((char)1576)+((char)1604)+
            ((char)1575)+((char)1583)+"fghj" + ((char)1606) +
            ((char)1605)+((char)1603)+((char)1591)+((char)1574)+((char)1569)+((char)1572)+"klb"+
            ((char)1585)+((char)1609)+((char)1577)+"\u0648" +((char)1586)+((char)1592)+((char)1584)+((char)1570)+((char)1573)+((char)1571)+"DFGH1dnm";
    /**
     * Stems tried first for every input word, and matched by substring, so a stem counts when it
     * appears anywhere inside a longer word. This array stays null if the constructor got an
     * unknown category.
     */
    String KeyWords[];
    /**
     * Fallback stems that are consulted for a word only when no entry of KeyWords matched it.
     * Every entry in all three lists is only two to four characters long, so deferring them keeps
     * these short stems from adding matches next to a real keyword.
     */
    String Restricted[];
    /**
     * Set to true by any of the four approximate match passes in GetKeyWords. Nothing in this
     * class sets it back to false, so on a reused instance it reports whether any call so far
     * matched inexactly, not just the latest call.
     */
    boolean didYouMean=false;



    /**
     * The category must be exactly "labs", "doctors" or "rooms", in lowercase. A null category
     * throws NullPointerException at equals. Any other string leaves both arrays null, and
     * GetKeyWords then throws when it reads KeyWords.length.
     */
    public Operations(String category){
        if (category.equals("labs")){
            // Latin entries are all lowercase because BasicFilter lowercases the input before
            // matching. Example: the input word "MatlabCode" becomes "matlabcode", which contains
            // "matlab".
            KeyWords = new String[] {"c++","eldc","java","matlab","micro","plc",
                    "ابداع","اتمت","اسس","اليا"+((char)1601),"انترنت","انترنيت","بادئ",
                    "بحث","بحوث","برمج","بصر","بلس","تجهيز","تصميم","تصنيع","تطوير","تلفز","تلفاز","تنقل","جافا","حاسب","حاسوب","حكم",
                    "خاص","دار","دقيق","رسم","رقم","روبوت","ستخدام","سلك","سي","شار","شبك","صال","صناع","صوت","طاق","طبي","طلاب",
                    "عالج","عصبون","علم","فضا","فوق","فيزي","قاسم","قدر","قدم","قياد","قياس","كامل","كترون","كهرب","ماتلاب","محط","منطق",
                    "مواج","موج","ميكا","ميكرو","نظم","نمذج","هاتف","هندس","هوا","وتر","ورش"};

            // Built from character codes rather than literals. Both forms end up as ordinary
            // strings in the array and are compared in the same way.
            Restricted = new String[] {""+((char)1575)+((char)1604)+((char)1575)+((char)1578),""+((char)1593)+((char)1575)+((char)1604)};
        }
        else if (category.equals("doctors")){
            // The order of entries decides the order of stems in the result when one word matches
            // several of them, because GetKeyWords scans this array from first to last.
            KeyWords = new String[] {"ابتسام","ابراهيم","ابو","احمد","ازاد","اسامه","استانبول","اسعد","اسود","اشرم",""+((char)1575)+((char)1589)+((char)1604)+""+((char)1575)+((char)1606),
                    ""+((char)1575)+((char)1589)+((char)1604)+((char)1608),"اغا",""+((char)1575)+((char)1604)+((char)1575)+((char)1604)+"ه",""+((char)1575)+((char)1604)+((char)1604)+"ه","اماني","امل"
                    ,"امين","انطوان","انعام","اياد",""+((char)1575)+ ((char)1610) + ((char)1586) + ((char)1575) + "","ايليا","ايه","بازركان","باسل","باشا",
                    "باكير","بتول","بدر","بدوي","براق","بركات","بري","بزره","بسو","بكري","بليد",
                    "بيطار","تاتفي","تالين","تسقيه","تغريد","تميم",""+((char)1578)+((char)1608)+((char)1604)+((char)1575)+((char)1610)+"",
                    ""+((char)1578)+((char)1608)+((char)1605)+((char)1575)+((char)1587)+"","جابر",
                    "جاسم","جانات","جانج","جبان","جبور","جديد","جربوع","جرجناز"
                    ,"جزمات","جطل","جلخي","جمال","جمان","جمل","جميل","جهاد","جوخدار","جوزيف","جوهر","جيج","جيلو","جيهان",
                    "حاج","حازم","حامات","حجار","حداد","حرير","حزين","حسام","حسان","حسكور","حسناء","حسون","حلاق","حلب",
                    "حليم",""+((char)1581)+""+((char)1605)+""+((char)1575)+""+((char)1583)+"","حماش",""+((char)1581)+""+((char)1605)+""+((char)1575)+""+((char)1604)+"","حمزه",
                    ""+((char)1581)+""+((char)1605)+""+((char)1606)+""+((char)1583)+""+((char)1608)+""+((char)1588)+"","حميد","حنان","حنين","حوايني","خالد","ختام","خديج","خضور","خطيب",
                    "خلف","خليل","خميس","خوام",""+((char)1582)+""+((char)1608)+""+((char)1585)+"ي","خياط",""+((char)1583)+""+((char)1575)+""+((char)1604)+"يا",""+((char)1583)+""+((char)1576)+""+((char)1575)+""+((char)1587)+"",""+((char)1583)+""+((char)1576)+""+((char)1575)+""+((char)1594)+"",""+((char)1583)+""+((char)1585)+""+((char)1608)+""+((char)1610)+""+((char)1588),"دقاق","دنيا","دهام","دياب","ديبو","ديما","ديمه","دين","ديوب",""+((char)1584)+""+((char)1575)+""+((char)1603)+""+((char)1585)+"",""+((char)1585)+""+((char)1575)+""+((char)1594)+""+((char)1576)+"",
                    "رامي","رانيا","ربيع",""+((char)1585)+""+((char)1581)+""+((char)1575)+""+((char)1576)+"",""+((char)1585)+""+((char)1581)+""+((char)1575)+""+((char)1604)+"","رحمن",
                    "رزان","رشا","رشيد","رضوان","رعد","رغداء","رفاع","رفاه","رهف","رواس","روح","رولا",
                    "رويد","ريحاوي","ريما","زايغ","زبير","زحلان","زكر","زهير","زيتون","زيد","زينب","سامر"
                    ,"سامي","سجيع","سحر","سراج",""+((char)1587)+""+((char)1585)+""+((char)1575)+""+((char)1583)+""+((char)1610)+""+((char)1575)+""+((char)1606)+"","سردار",
                    "سعدي","سكر","سكيف","سلوم","سلوى","سليمان"
                    ,""+((char)1587)+""+((char)1605)+""+((char)1575)+""+((char)1593)+""+((char)1610)+""+((char)1604)+"","سماق","سمعان","سمير","سميه","سوسن",""+((char)1588)+""+((char)1572)+""+((char)1608)+""+((char)1606)+"",""+((char)1588)+""+((char)1575)+""+((char)1583)+""+((char)1606)+"",
                    ""+((char)1588)+""+((char)1575)+""+((char)1588)+""+((char)1575)+""+((char)1578)+"",""+((char)1588)+""+((char)1575)+""+((char)1607)+""+((char)1585)+"",""+((char)1588)+""+((char)1575)+""+((char)1607)+""+((char)1610)+""+((char)1606)+"",
                    ""+((char)1588)+""+((char)1576)+""+((char)1610)+""+((char)1576)+"","شد","شراب","شرف","شريف","شعار","شقيف","شكور","شلار","شمسي","شمه","شنن",
                    ""+((char)1588)+""+((char)1607)+""+((char)1610)+""+((char)1583)+"","شوافع",""+((char)1588)+""+((char)1608)+""+((char)1603)+""+((char)1575)+""+((char)1606)+"",""+((char)1588)+""+((char)1610)+""+((char)1582)+""+((char)1608)+"",""+((char)1589)+""+((char)1575)+""+((char)1604)+""+((char)1581)+"",""+((char)1589)+""+((char)1575)+""+((char)1608)+""+((char)1608)+""+((char)1602)+"",
                    ""+((char)1589)+""+((char)1576)+""+((char)1575)+""+((char)1594)+"",""+((char)1589)+""+((char)1576)+""+((char)1575)+""+((char)1607)+""+((char)1610)+"",""+((char)1589)+""+((char)1583)+""+((char)1610)+""+((char)1602)+"",""+((char)1589)+""+((char)1585)+""+((char)1575)+""+((char)1601)+"",""+((char)1589)+""+((char)1601)+""+((char)1608)+""+((char)1575)+""+((char)1606)+"",
                    ""+((char)1589)+""+((char)1604)+""+((char)1575)+""+((char)1581)+"",""+((char)1589)+""+((char)1604)+""+((char)1608)+""+((char)1581)+"",
                    ""+((char)1590)+""+((char)1581)+""+((char)1609)+"","ططر","طعم","طه",""+((char)1593)+""+((char)1575)+""+((char)1574)+""+((char)1588)+""+((char)1607)+"",""+((char)1593)+""+((char)1575)+""+((char)1585)+""+((char)1601)+"",""+((char)1593)+""+((char)1575)+""+((char)1606)+""+((char)1610)+"",""+((char)1593)+""+((char)1576)+""+((char)1575)+""+((char)1583)+""+((char)1607)+"","عبد",""+((char)1593)+""+((char)1576)+""+((char)1610)+""+((char)1585)+"",
                    ""+((char)1593)+""+((char)1579)+""+((char)1605)+""+((char)1575)+""+((char)1606)+"",""+((char)1593)+""+((char)1580)+""+((char)1605)+""+((char)1610)+"",""+((char)1593)+""+((char)1583)+""+((char)1606)+""+((char)1575)+""+((char)1606)+"",
                    ""+((char)1593)+""+((char)1585)+""+((char)1575)+""+((char)1576)+"",""+((char)1593)+""+((char)1585)+""+((char)1580)+"",""+((char)1593)+""+((char)1585)+""+((char)1608)+""+((char)1576)+""+((char)1607)+"",
                    ""+((char)1593)+""+((char)1586)+""+((char)1610)+""+((char)1586)+"",""+((char)1593)+""+((char)1604)+""+((char)1575)+"",""+((char)1593)+""+((char)1604)+""+((char)1576)+"",""+((char)1593)+""+((char)1604)+""+((char)1605)+"",
                    ""+((char)1593)+""+((char)1604)+""+((char)1608)+""+((char)1575)+""+((char)1606)+"",""+((char)1593)+""+((char)1604)+""+((char)1610)+"","عماد","عمار","عمايا","عمر",""+((char)1593)+""+((char)1605)+""+((char)1604)+""+((char)1607)+"",""+((char)1593)+""+((char)1605)+""+((char)1610)+""+((char)1583)+"",
                    ""+((char)1593)+""+((char)1607)+""+((char)1583)+"",""+((char)1593)+""+((char)1608)+""+((char)1590)+"",""+((char)1593)+""+((char)1610)+""+((char)1587)+""+((char)1609)+"",
                    ""+((char)1594)+""+((char)1575)+""+((char)1604)+""+((char)1608)+""+((char)1606)+"",""+((char)1594)+""+((char)1585)+""+((char)1585)+""+((char)1608)+"",""+((char)1594)+""+((char)1586)+""+((char)1575)+""+((char)1604)+"",
                    ""+((char)1594)+""+((char)1587)+""+((char)1575)+""+((char)1606)+"",""+((char)1594)+""+((char)1601)+""+((char)1575)+""+((char)1585)+"",""+((char)1594)+""+((char)1601)+""+((char)1585)+""+((char)1575)+""+((char)1606)+"",
                    ""+((char)1594)+""+((char)1606)+""+((char)1583)+""+((char)1608)+""+((char)1585)+"",""+((char)1594)+""+((char)1606)+""+((char)1608)+""+((char)1607)+"",
                    ""+((char)1601)+""+((char)1572)+""+((char)1575)+""+((char)1583)+"","فاتح","فارس","فالح","فتاح","فتوح",""+((char)1601)+""+((char)1578)+""+((char)1610)+""+((char)1575)+""+((char)1606)+"",
                    ""+((char)1601)+""+((char)1585)+""+((char)1575)+""+((char)1587)+"",""+((char)1601)+""+((char)1585)+""+((char)1580)+"",
                    ""+((char)1601)+""+((char)1585)+""+((char)1610)+""+((char)1583)+"",""+((char)1601)+""+((char)1604)+""+((char)1575)+""+((char)1581)+"",""+((char)1601)+""+((char)1608)+""+((char)1575)+""+((char)1586)+"",""+((char)1601)+""+((char)1610)+""+((char)1585)+""+((char)1608)+""+((char)1586)+"",""+((char)1602)+""+((char)1575)+""+((char)1583)+""+((char)1585)+"","قاض",""+((char)1602)+""+((char)1576)+""+((char)1575)+""+((char)1588)+"",""+((char)1602)+""+((char)1583)+""+((char)1610)+""+((char)1585)+"",
                    ""+((char)1602)+""+((char)1585)+""+((char)1576)+""+((char)1610)+"",""+((char)1602)+""+((char)1585)+""+((char)1605)+""+((char)1608)+""+((char)1591)+"",
                    ""+((char)1602)+""+((char)1587)+"",""+((char)1602)+""+((char)1589)+""+((char)1610)+"",""+((char)1602)+""+((char)1593)+""+((char)1602)+""+((char)1593)+"",
                    ""+((char)1602)+""+((char)1608)+""+((char)1604)+""+((char)1610)+"",""+((char)1603)+""+((char)1580)+""+((char)1608)+"",""+((char)1603)+""+((char)1585)+""+((char)1575)+""+((char)1583)+"",
                    ""+((char)1603)+""+((char)1585)+""+((char)1583)+""+((char)1608)+""+((char)1587)+""+((char)1604)+""+((char)1610)+"",""+((char)1603)+""+((char)1585)+""+((char)1605)+"",
                    ""+((char)1603)+""+((char)1585)+""+((char)1610)+""+((char)1605)+"",""+((char)1603)+""+((char)1588)+""+((char)1585)+"","كمال","كندا",
                    ""+((char)1603)+""+((char)1606)+""+((char)1593)+""+((char)1575)+""+((char)1606)+"",""+((char)1603)+""+((char)1608)+""+((char)1579)+""+((char)1585)+"",""+((char)1603)+""+((char)1608)+""+((char)1585)+""+((char)1583)+""+((char)1610)+"",
                    ""+((char)1603)+""+((char)1610)+""+((char)1575)+""+((char)1604)+""+((char)1610)+"",""+((char)1604)+""+((char)1572)+""+((char)1610)+"",
                    ""+((char)1604)+""+((char)1575)+""+((char)1585)+""+((char)1575)+"",
                    ""+((char)1604)+""+((char)1576)+""+((char)1575)+""+((char)1583)+"",	
                    ""+((char)1604)+""+((char)1591)+""+((char)1610)+""+((char)1601)+"",
                    ""+((char)1604)+""+((char)1593)+""+((char)1604)+""+((char)1608)+"",""+((char)1604)+""+((char)1605)+""+((char)1609)+"",
                    ""+((char)1604)+""+((char)1608)+""+((char)1606)+""+((char)1575)+"",""+((char)1604)+""+((char)1610)+""+((char)1586)+""+((char)1610)+""+((char)1578)+"",
                    ""+((char)1604)+""+((char)1610)+""+((char)1604)+""+((char)1609)+"",""+((char)1605)+""+((char)1575)+""+((char)1580)+""+((char)1583)+"",
                    ""+((char)1605)+""+((char)1575)+""+((char)1585)+""+((char)1610)+"",
                    ""+((char)1605)+""+((char)1575)+""+((char)1604)+""+((char)1603)+"",
                    ""+((char)1605)+""+((char)1575)+""+((char)1605)+""+((char)1608)+"",	
                    ""+((char)1605)+""+((char)1575)+""+((char)1607)+""+((char)1585)+"",
                    ""+((char)1605)+""+((char)1580)+""+((char)1606)+""+((char)1608)+"",	
                    ""+((char)1605)+""+((char)1581)+""+((char)1601)+""+((char)1608)+""+((char)1592)+"",""+((char)1605)+""+((char)1581)+""+((char)1605)+""+((char)1583)+"",	
                    ""+((char)1605)+""+((char)1581)+""+((char)1605)+""+((char)1608)+""+((char)1583)+"",	
                    ""+((char)1605)+""+((char)1583)+""+((char)1576)+""+((char)1587)+"",	
                    ""+((char)1605)+""+((char)1585)+""+((char)1593)+""+((char)1588)+"",	
                    ""+((char)1605)+""+((char)1585)+""+((char)1601)+""+((char)1583)+"","مروان","مريم",
                    ""+((char)1605)+""+((char)1587)+""+((char)1604)+""+((char)1605)+""+((char)1575)+""+((char)1606)+"",
                    ""+((char)1605)+""+((char)1587)+""+((char)1608)+""+((char)1578)+"",	
                    ""+((char)1605)+""+((char)1589)+""+((char)1591)+""+((char)1601)+""+((char)1609)+"",
                    ""+((char)1605)+""+((char)1589)+""+((char)1593)+""+((char)1576)+"",
                    ""+((char)1605)+""+((char)1590)+""+((char)1585)+"","مضيف",	
                    ""+((char)1605)+""+((char)1593)+""+((char)1585)+""+((char)1575)+""+((char)1608)+""+((char)1610)+"",	
                    ""+((char)1605)+""+((char)1601)+""+((char)1578)+""+((char)1610)+"",	
                    ""+((char)1605)+""+((char)1601)+""+((char)1610)+""+((char)1583)+"",	
                    ""+((char)1605)+""+((char)1603)+""+((char)1575)+""+((char)1606)+""+((char)1587)+""+((char)1610)+"",	
                    ""+((char)1605)+""+((char)1604)+""+((char)1575)+""+((char)1581)+"",	
                    ""+((char)1605)+""+((char)1604)+""+((char)1603)+"","ملوك","منار",	
                    ""+((char)1605)+""+((char)1606)+""+((char)1575)+""+((char)1601)+"",	
                    ""+((char)1605)+""+((char)1606)+""+((char)1580)+""+((char)1583)+"",	
                    ""+((char)1605)+""+((char)1606)+""+((char)1593)+""+((char)1605)+"",
                    ""+((char)1605)+""+((char)1606)+""+((char)1609)+"",	
                    ""+((char)1605)+""+((char)1607)+""+((char)1575)+"",
                    ""+((char)1605)+""+((char)1607)+""+((char)1585)+""+((char)1608)+""+((char)1587)+"",	
                    ""+((char)1605)+""+((char)1607)+""+((char)1606)+""+((char)1583)+"",	
                    ""+((char)1605)+""+((char)1608)+""+((char)1589)+""+((char)1604)+""+((char)1604)+""+((char)1610)+"",	
                    ""+((char)1605)+""+((char)1610)+""+((char)1575)+""+((char)1583)+""+((char)1607)+"",	
                    ""+((char)1605)+""+((char)1610)+""+((char)1585)+""+((char)1575)+"",	
                    ""+((char)1605)+""+((char)1610)+""+((char)1585)+""+((char)1610)+"",	
                    ""+((char)1605)+""+((char)1610)+""+((char)1587)+""+((char)1608)+""+((char)1606)+"",	
                    ""+((char)1606)+""+((char)1575)+""+((char)1574)+""+((char)1576)+"",	
                    ""+((char)1606)+""+((char)1575)+""+((char)1574)+""+((char)1604)+"","ناجي",	
                    ""+((char)1606)+""+((char)1575)+""+((char)1583)+""+((char)1585)+"",
                    ""+((char)1606)+""+((char)1575)+""+((char)1589)+""+((char)1585)+"",
                    ""+((char)1606)+""+((char)1575)+""+((char)1589)+""+((char)1610)+""+((char)1601)+"",
                    ""+((char)1606)+""+((char)1575)+""+((char)1607)+""+((char)1583)+"","ناولو",	
                    ""+((char)1606)+""+((char)1576)+""+((char)1610)+""+((char)1607)+"",	
                    ""+((char)1606)+""+((char)1580)+""+((char)1575)+""+((char)1585)+"",	
                    ""+((char)1606)+""+((char)1580)+""+((char)1610)+""+((char)1576)+"","نداف",	
                    ""+((char)1606)+""+((char)1587)+""+((char)1585)+""+((char)1610)+""+((char)1606)+"",	
                    ""+((char)1606)+""+((char)1593)+""+((char)1575)+""+((char)1604)+"",	
                    ""+((char)1606)+""+((char)1593)+""+((char)1587)+""+((char)1575)+""+((char)1606)+"",	
                    ""+((char)1606)+""+((char)1593)+""+((char)1605)+""+((char)1607)+"",	
                    ""+((char)1606)+""+((char)1608)+""+((char)1585)+"",	
                    ""+((char)1606)+""+((char)1608)+""+((char)1587)+""+((char)1610)+""+((char)1604)+"",
                    ""+((char)1607)+""+((char)1575)+""+((char)1588)+""+((char)1605)+"",	
                    ""+((char)1607)+""+((char)1576)+""+((char)1575)+""+((char)1588)+"",	
                    ""+((char)1607)+""+((char)1576)+""+((char)1585)+""+((char)1607)+"",	
                    ""+((char)1607)+""+((char)1576)+""+((char)1607)+"","هدى",
                    ""+((char)1607)+""+((char)1583)+""+((char)1610)+""+((char)1604)+"","هشام",	
                    ""+((char)1607)+""+((char)1604)+""+((char)1575)+""+((char)1604)+"",	
                    ""+((char)1607)+""+((char)1606)+""+((char)1583)+""+((char)1575)+""+((char)1608)+""+((char)1610)+"","هندس",
                    ""+((char)1607)+""+((char)1608)+""+((char)1575)+""+((char)1603)+""+((char)1605)+""+((char)1610)+""+((char)1575)+""+((char)1606)+"",	
                    ""+((char)1607)+""+((char)1610)+""+((char)1591)+""+((char)1604)+""+((char)1575)+""+((char)1606)+"",	
                    ""+((char)1607)+""+((char)1610)+""+((char)1601)+""+((char)1575)+""+((char)1569)+"",	
                    ""+((char)1608)+""+((char)1575)+""+((char)1574)+""+((char)1604)+"",	
                    ""+((char)1608)+""+((char)1575)+""+((char)1593)+""+((char)1592)+"",	
                    ""+((char)1608)+""+((char)1587)+""+((char)1610)+""+((char)1605)+"",	
                    ""+((char)1608)+""+((char)1590)+""+((char)1575)+""+((char)1581)+"",	
                    ""+((char)1608)+""+((char)1601)+""+((char)1575)+""+((char)1569)+"",	
                    ""+((char)1608)+""+((char)1604)+""+((char)1610)+""+((char)1583)+"",	
                    ""+((char)1608)+""+((char)1607)+""+((char)1575)+""+((char)1576)+"",	
                    ""+((char)1610)+""+((char)1575)+""+((char)1587)+""+((char)1585)+"",	
                    ""+((char)1610)+""+((char)1575)+""+((char)1587)+""+((char)1605)+""+((char)1610)+""+((char)1606)+"",	
                    ""+((char)1610)+""+((char)1581)+""+((char)1610)+""+((char)1609)+"",	
                    ""+((char)1610)+""+((char)1608)+""+((char)1587)+""+((char)1601)+""};

            // Short stems, each tried only after every doctor keyword has failed all three tests
            // for a word.
            Restricted = new String[] {""+((char)1575)+((char)1604),""+((char)1581)+((char)1587)+((char)1606),""+((char)1581)+((char)1605)+((char)1608)+((char)1583),""+((char)1581)+((char)1606)+((char)1575),
                    ""+((char)1582)+((char)1575)+((char)1604),""+((char)1583)+((char)1575)+((char)1585),""+((char)1583)+((char)1610)+((char)1576),""+((char)1585)+((char)1575)+((char)1606)+((char)1610),
                    ""+((char)1585)+((char)1605)+((char)1608),""+((char)1585)+((char)1610)+((char)1605),""+((char)1586)+((char)1610)+((char)1606),""+((char)1588)+((char)1575)+((char)1605),
                    ""+((char)1588)+((char)1585)+((char)1605),""+((char)1588)+((char)1610)+((char)1582),""+((char)1589)+((char)1576)+((char)1575),""+((char)1605)+((char)1604)+((char)1575),
                    ""+((char)1605)+((char)1610),""+((char)1607)+((char)1604)+((char)1575),""+((char)1608)+((char)1585)+((char)1583),""+((char)1610)+((char)1605)+((char)1575)+((char)1606)};
        }
        else if (category.equals("rooms")){
            // Each entry here is matched by containment, the same way as the other categories.
            KeyWords = new String[] {
                    "اتمت","اجتماع","احصاء","اخر","اساس","امتحان","امين","بحث","بريد",
                    "بعث","تصوير","تقني","تطوير","تواليت","تنسيق","تنميه","جامع","حاسب",
                    "حكم","حمام","حواسيب","دائر","داخل","دار","دراس","دوام","ديوان","ذاتي","رئيس","راقب",
                    "رسوم","رصد","سحب","سر","شؤون","شعب","صال","صيان","طالب","طلاب","علم","علوم","عليا","عمال","عميد","غرف","فرق","فني","قاع","قدر",
                    "قسم","قياد","كترون","كلية","كليه","كهرب","لجنه","ماركت","مجلس","مدير","مصلى","مستودع",
                    "سجد","معتمد","مكتبه","ميكا","ميني","نائب","نافذ","نظم","نقاب","هندس","هيئه","واحد","مرحاض","خلاء"
            };
            // Only one fallback stem exists for rooms, so the restricted passes can add at most
            // that one stem per input word.
            Restricted = new String[] {""+((char)1605)+((char)1603)+((char)1578)+((char)1576)};
        }
    }

    // Matches each input word against the keywords: exactly, then by similar letters,
    // then by letters in order; the restricted words are only tried when no keyword matched.
    public String[] GetKeyWords (String Input){
        // Each element is one space-separated, normalized word. For empty or all-blank input this
        // is an array holding one empty string, which no stem can match, so the result is then
        // [""].
        String[] SeparatedInput = BasicFilter(Input);
        // Collects every matched stem followed by a space. Separate input words that match the
        // same stem add it once each, so duplicates can appear in the output.
        String Result = "";
        for(int i=0;i<SeparatedInput.length;i++){
            // Reset for each word. Every later pass runs only while this is still false, so a word
            // gets matches from the first pass that finds any.
            boolean Successful = false;
            // All contained keywords are collected, not just the first. Example: the word
            // "matlabmicro" adds "matlab" and then "micro", in array order.
            for(int k=0;k<KeyWords.length;k++){
                if (SeparatedInput[i].contains(KeyWords[k])) {
                    Result = Result.concat(KeyWords[k]).concat(" ");
                    Successful=true;
                }
            }
            int y;
            String temp1,temp2;
            if(!Successful) {
                for (y = 0; y < KeyWords.length; y++) {
                    // Folding is applied to both the keyword and the input word, so letters in the
                    // same group compare equal on both sides. temp2 is the same on every iteration
                    // of this loop.
                    temp1 = SimilarCharactersFilter(KeyWords[y]);
                    temp2 = SimilarCharactersFilter(SeparatedInput[i]);
                    // Because folding merges letters, this can find a keyword that plain
                    // containment missed. That is why this pass marks the result as a guess.
                    if (temp2.contains(temp1)) {
                        Result = Result.concat(KeyWords[y]).concat(" ");
                        Successful = true;
                        didYouMean=true;
                    }
                }
            }
            int CharsCount;
            if(!Successful) {
                for (y = 0; y < KeyWords.length; y++) {
                    // The count equals the keyword length only when every keyword letter occurs in
                    // the input word in the same order, with other letters allowed in between.
                    // Example: "plc" against "pelican" finds p at 0, l at 2 and c at 4, so the
                    // count is 3 and the keyword is matched. This pass compares raw letters and
                    // does not fold them.
                    CharsCount = UnrepeatedCharactersFilter(KeyWords[y], SeparatedInput[i]);
                    // Example of a near miss: "java" against "jvaa" finds j, a and a but no v
                    // after position 2, so the count is 3, not 4, and nothing is added.
                    if (CharsCount==KeyWords[y].length()) {
                        Result = Result.concat(KeyWords[y]).concat(" ");
                        Successful = true;
                        didYouMean = true;
                    }
                }
            }
            if(!Successful) {
                // The three restricted passes use the same tests in the same order as the keyword
                // passes. They run only when none of the keyword tests matched this word.
                for (int j = 0; j < Restricted.length; j++) {
                    if (SeparatedInput[i].contains(Restricted[j])) {
                        Result = Result.concat(Restricted[j]).concat(" ");
                        Successful = true;
                    }
                }
            }
            if(!Successful) {
                for (int j = 0; j < Restricted.length; j++) {
                temp1 = SimilarCharactersFilter(Restricted[j]);
                    temp2 = SimilarCharactersFilter(SeparatedInput[i]);
                    if (temp2.contains(temp1)) {
                        Result = Result.concat(Restricted[j]).concat(" ");
                        Successful = true;
                        didYouMean=true;
                    }
                }
            }
            // This is the last pass for the word, so Successful is no longer read afterwards and
            // this loop does not set it.
            if(!Successful) {
                for (int j = 0; j < Restricted.length; j++) {
                    CharsCount = UnrepeatedCharactersFilter(Restricted[j], SeparatedInput[i]);
                    if (CharsCount==Restricted[j].length()) {
                        Result = Result.concat(Restricted[j]).concat(" ");
                        didYouMean = true;
                    }
                }
            }

        }
        // trim drops the final separator space before splitting. When no word matched anything,
        // Result is empty, and split returns an array with one empty string instead of an empty
        // array.
        return Result.trim().split(" ");
    }

    // Normalizes letter forms, drops the word for "lab", collapses spaces and splits into words.
    public String[] BasicFilter (String BasicInput){
        // Counts the spaces in the original input. That count bounds how many passes are run to
        // collapse runs of spaces.
        int i=0;
        String Temp = BasicInput;
        // Lowercasing uses the default locale. It lets mixed-case Latin input meet the
        // all-lowercase Latin stems.
        Temp=Temp.toLowerCase();
        // Each of these four replacements maps one letter variant onto a single base letter before
        // any matching. The stem arrays are not passed through this step.
        Temp=Temp.replace(((char)1577),((char)1607));
        Temp=Temp.replace(((char)1571),((char)1575));
        Temp=Temp.replace(((char)1573),((char)1575));
        Temp=Temp.replace(((char)1570),((char)1575));
        // Trimmed before the removal below so that the removal works on text with no outer blanks.
        // It is trimmed again afterwards because removing a word at either end leaves a blank
        // behind.
        Temp=Temp.trim();
        // This is plain substring replacement, so the sequence is removed even where it is part of
        // a longer word, not only where it stands alone.
        Temp=Temp.replace(""+((char)1605)+((char)1582)+((char)1576)+((char)1585)+"","");
        Temp=Temp.replace(""+((char)1605)+((char)1582)+((char)1576)+((char)1585)+" ","");
        Temp=Temp.trim();
        // The count comes from BasicInput, not Temp. It can only be the same or larger than the
        // number of spaces left after removal, so it is a safe upper bound.
        for(int count=(BasicInput.length()-1); count>=0; count--){
            if(BasicInput.charAt(count)==' '){
                i++;
            }
        }
        // Each pass shortens every run of spaces. Running one more pass than there are spaces
        // always reaches single spaces. Example: a run of 5 spaces becomes 3 after the first
        // replace and 1 after the second, within the first pass.
        for(int k=0;k<=i;k++){
            Temp=Temp.replace("  ", " ");
            Temp=Temp.replace("   ", " ");
            Temp=Temp.trim();
        }
        // After collapsing and trimming there are no empty pieces between words. The only way to
        // get an empty element is when the whole text is empty.
        return Temp.split(" ");
    }

    // Maps letters that are easily confused onto one common letter.
    public String SimilarCharactersFilter(String WrongWord){
        // Java strings are immutable, so the caller's WrongWord is never changed and the folded
        // copy is returned.
        String RightWord = WrongWord;
        // No target letter of these replacements is also the source of a later one, so their order
        // does not matter and each letter is rewritten at most once. Three pairs of source letters
        // share a target, which folds those letters into groups of three.
        RightWord = RightWord.replace(((char)1582),((char)1581));
        RightWord = RightWord.replace(((char)1580),((char)1581));
        RightWord = RightWord.replace(((char)1594),((char)1593));
        RightWord = RightWord.replace(((char)1602),((char)1601));
        RightWord = RightWord.replace(((char)1590),((char)1589));
        RightWord = RightWord.replace(((char)1578),((char)1606));
        RightWord = RightWord.replace(((char)1588),((char)1587));
        RightWord = RightWord.replace(((char)1579),((char)1606));
        RightWord = RightWord.replace(((char)1586),((char)1585));
        RightWord = RightWord.replace(((char)1608),((char)1585));
        RightWord = RightWord.replace(((char)1584),((char)1583));
        RightWord = RightWord.replace(((char)1592),((char)1591));
        RightWord = RightWord.replace(((char)1604),((char)1575));
        return RightWord;
    }

    // Counts how many characters of first occur in second in the same order.
    public int UnrepeatedCharactersFilter (String first,String second){
        // Counts the letters of first that were found in second, each in order after the previous
        // one.
        int CharsCounter=0;
        // Index in second just after the last letter matched. Starting each search here stops a
        // letter of second from being used twice and keeps the order.
        int CharPosition=0;

        for (int w=0;w<first.length();w++){
            // The search is greedy and takes the earliest match. If a letter of first is missing,
            // CharPosition stays put and the loop moves on to the next letter, so the count falls
            // short of first.length(). An empty first returns 0, which equals its length.
            for (int r=CharPosition;r<second.length();r++){
                if (second.charAt(r)==first.charAt(w)){
                    CharsCounter++;
                    // Moving past the matched position is what makes repeated letters in first
                    // need repeated letters in second. Example: "aa" against "a" counts only 1.
                    CharPosition = r+1;
                    break;
                }
            }
        }
        return CharsCounter;
    }

    /**
     * Joins the elements with single spaces and trims the trailing one. An empty array gives an
     * empty string, and GetKeyWords output comes back as the same space-separated stems it was
     * split from.
     */
    public String MatrixToString(String[] S){
        String Done="";
        for(int x=0;x<S.length;x++){
            Done=Done.concat(S[x]).concat(" ");
        }
        return Done.trim();
    }
}
