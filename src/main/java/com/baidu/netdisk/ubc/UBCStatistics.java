/*
 * Sends UBC statistics events through the UBCManager obtained from ServiceManager. Single events
 * go through three onEventStatistics overloads that feed into one another. The six-string form
 * passes a null ext to the seven-argument form, which packs the non-empty strings and any ext into
 * a JSONObject and hands it, with the key, to the two-argument form that calls UBCManager.onEvent.
 * Timed flows start with onFlowEventBeginStatistics, which wraps the Flow in a Bundle under
 * UBC_FLOW; that Bundle must later go to onFlowDurationEndStatistics or onFlowEventEndStatistics
 * to end the flow. Each static method first lets the $ic interceptable answer and skips its own
 * body when it does.
 */
package com.baidu.netdisk.ubc;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UBCStatistics {
    /**
     * Static hook checked at the start of every method; while it is null, each method runs its own
     * body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Instances carry no state and every method is static, so callers never need to construct this
     * class; the constructor only runs the interceptable init hook.
     */
    public UBCStatistics() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    /**
     * Event ids passed as keyType to the methods below; each value is the id's decimal digits as a
     * string, and the constant's name repeats those digits. The constants are grouped by blank
     * lines rather than sorted by number, so check for an existing value before adding a new one.
     */
    public interface UBCStatisticsKeys {
        public static final String UBC_KEY_1566 = "1566";    // 1566
        public static final String UBC_KEY_1381 = "1381";    // 1381
        public static final String UBC_KEY_1382 = "1382";    // 1382
        public static final String UBC_KEY_1383 = "1383";    // 1383
        public static final String UBC_KEY_1384 = "1384";    // 1384
        public static final String UBC_KEY_1580 = "1580";    // 1580
        public static final String UBC_KEY_1579 = "1579";    // 1579
        public static final String UBC_KEY_1578 = "1578";    // 1578
        public static final String UBC_KEY_1577 = "1577";    // 1577
        public static final String UBC_KEY_1571 = "1571";    // 1571
        public static final String UBC_KEY_1569 = "1569";    // 1569

        public static final String UBC_KEY_2002 = "2002";    // 2002
        public static final String UBC_KEY_2009 = "2009";    // 2009
        public static final String UBC_KEY_2010 = "2010";    // 2010
        public static final String UBC_KEY_2011 = "2011";    // 2011

        public static final String UBC_KEY_2051 = "2051";    // 2051
        public static final String UBC_KEY_2052 = "2052";    // 2052
        public static final String UBC_KEY_2056 = "2056";    // 2056
        public static final String UBC_KEY_2058 = "2058";    // 2058
        public static final String UBC_KEY_2059 = "2059";    // 2059
        public static final String UBC_KEY_2061 = "2061";    // 2061
        public static final String UBC_KEY_2062 = "2062";    // 2062
        public static final String UBC_KEY_2063 = "2063";    // 2063
        public static final String UBC_KEY_2064 = "2064";    // 2064
        public static final String UBC_KEY_2065 = "2065";    // 2065
        public static final String UBC_KEY_2077 = "2077";    // 2077

        public static final String UBC_KEY_2012 = "2012";    // 2012
        public static final String UBC_KEY_2013 = "2013";    // 2013
        public static final String UBC_KEY_2014 = "2014";    // 2014
        public static final String UBC_KEY_2015 = "2015";    // 2015
        public static final String UBC_KEY_2016 = "2016";    // 2016

        public static final String UBC_KEY_1385 = "1385";    // 1385
        public static final String UBC_KEY_1386 = "1386";    // 1386
        public static final String UBC_KEY_1398 = "1398";    // 1398
        public static final String UBC_KEY_1399 = "1399";    // 1399
        public static final String UBC_KEY_1462 = "1462";    // 1462
        public static final String UBC_KEY_1463 = "1463";    // 1463
        public static final String UBC_KEY_1464 = "1464";    // 1464
        public static final String UBC_KEY_1459 = "1459";    // 1459
        public static final String UBC_KEY_1461 = "1461";    // 1461
        public static final String UBC_KEY_1470 = "1470";    // 1470
        public static final String UBC_KEY_1471 = "1471";    // 1471
        public static final String UBC_KEY_1472 = "1472";    // 1472
        public static final String UBC_KEY_1473 = "1473";    // 1473
        public static final String UBC_KEY_1474 = "1474";    // 1474
        public static final String UBC_KEY_1475 = "1475";    // 1475
        public static final String UBC_KEY_1476 = "1476";    // 1476

        public static final String UBC_KEY_1582 = "1582";    // 1582
        public static final String UBC_KEY_1583 = "1583";    // 1583
        public static final String UBC_KEY_1572 = "1572";    // 1572
        public static final String UBC_KEY_1568 = "1568";    // 1568
        public static final String UBC_KEY_1581 = "1581";    // 1581
        public static final String UBC_KEY_1565 = "1565";    // 1565

        public static final String UBC_KEY_1575 = "1575";    // 1575
        public static final String UBC_KEY_1576 = "1576";    // 1576


        public static final String UBC_KEY_1570 = "1570";    // 1570
        public static final String UBC_KEY_1567 = "1567";    // 1567

        public static final String UBC_KEY_2053 = "2053";    // 2053
        public static final String UBC_KEY_2054 = "2054";    // 2054
        public static final String UBC_KEY_2055 = "2055";    // 2055
        public static final String UBC_KEY_2057 = "2057";    // 2057
        public static final String UBC_KEY_2075 = "2075";    // 2075
        public static final String UBC_KEY_2067 = "2067";    // 2067
        public static final String UBC_KEY_2038 = "2038";    // 2038
        public static final String UBC_KEY_2039 = "2039";    // 2039
        public static final String UBC_KEY_2040 = "2040";    // 2040
        public static final String UBC_KEY_2041 = "2041";    // 2041
        public static final String UBC_KEY_2042 = "2042";    // 2042
        public static final String UBC_KEY_2043 = "2043";    // 2043
        public static final String UBC_KEY_2045 = "2045";    // 2045
        public static final String UBC_KEY_2046 = "2046";    // 2046
        public static final String UBC_KEY_2047 = "2047";    // 2047
        public static final String UBC_KEY_2048 = "2048";    // 2048
        public static final String UBC_KEY_2049 = "2049";    // 2049
        public static final String UBC_KEY_2050 = "2050";    // 2050
        public static final String UBC_KEY_2080 = "2080";    // 2080
        public static final String UBC_KEY_2073 = "2073";    // 2073
        public static final String UBC_KEY_2074 = "2074";    // 2074
        public static final String UBC_KEY_2086 = "2086";    // 2086
        public static final String UBC_KEY_2087 = "2087";    // 2087
        public static final String UBC_KEY_2088 = "2088";    // 2088
        public static final String UBC_KEY_2089 = "2089";    // 2089
        public static final String UBC_KEY_2090 = "2090";    // 2090


        public static final String UBC_KEY_2017 = "2017";    // 2017
        public static final String UBC_KEY_2018 = "2018";    // 2018
        public static final String UBC_KEY_2019 = "2019";    // 2019
        public static final String UBC_KEY_2020 = "2020";    // 2020
        public static final String UBC_KEY_2021 = "2021";    // 2021
        public static final String UBC_KEY_2022 = "2022";    // 2022
        public static final String UBC_KEY_2023 = "2023";    // 2023
        public static final String UBC_KEY_2024 = "2024";    // 2024
        public static final String UBC_KEY_2025 = "2025";    // 2025
        public static final String UBC_KEY_2007 = "2007";    // 2007
        public static final String UBC_KEY_2026 = "2026";    // 2026
        public static final String UBC_KEY_2027 = "2027";    // 2027
        public static final String UBC_KEY_2028 = "2028";    // 2028
        public static final String UBC_KEY_2029 = "2029";    // 2029
        public static final String UBC_KEY_2030 = "2030";    // 2030
        public static final String UBC_KEY_2031 = "2031";    // 2031
        public static final String UBC_KEY_2032 = "2032";    // 2032
        public static final String UBC_KEY_2033 = "2033";    // 2033
        public static final String UBC_KEY_2036 = "2036";    // 2036
        public static final String UBC_KEY_2037 = "2037";    // 2037

        public static final String UBC_KEY_2081 = "2081";    // 2081
        public static final String UBC_KEY_2069 = "2069";    // 2069
        public static final String UBC_KEY_2070 = "2070";    // 2070
        public static final String UBC_KEY_2071 = "2071";    // 2071

        public static final String UBC_KEY_2072 = "2072";    // 2072

        public static final String UBC_KEY_2119 = "2119";    // 2119
        public static final String UBC_KEY_2121 = "2121";    // 2121
        public static final String UBC_KEY_2106 = "2106";    // 2106
        public static final String UBC_KEY_2122 = "2122";    // 2122
        public static final String UBC_KEY_2120 = "2120";    // 2120

        public static final String UBC_KEY_2147 = "2147";    // 2147

        public static final String UBC_KEY_2123 = "2123";    // 2123

        public static final String UBC_KEY_2146 = "2146";    // 2146

        public static final String UBC_KEY_2145 = "2145";    // 2145

        public static final String UBC_KEY_2150 = "2150";    // 2150

        public static final String UBC_KEY_2149 = "2149";    // 2149

        public static final String UBC_KEY_2148 = "2148";    // 2148

        public static final String UBC_KEY_2134 = "2134";    // 2134

        /**
         * Not every id has four digits: "18" and "691" are sent exactly as written, and the
         * manager receives the string, not a number.
         */
        public static final String UBC_KEY_18 = "18";

        public static final String UBC_KEY_691 = "691";

        public static final String UBC_KEY_2155 = "2155";

        public static final String UBC_KEY_2135 = "2135";
        public static final String UBC_KEY_2136 = "2136";
        public static final String UBC_KEY_2137 = "2137";
        public static final String UBC_KEY_2138 = "2138";
        public static final String UBC_KEY_2139 = "2139";
        public static final String UBC_KEY_2144 = "2144";




        public static final String UBC_KEY_2113 = "2113";
        public static final String UBC_KEY_2108 = "2108";
        public static final String UBC_KEY_2109 = "2109";
        public static final String UBC_KEY_2151 = "2151";


        public static final String UBC_KEY_2091 = "2091";
        public static final String UBC_KEY_2093 = "2093";
        public static final String UBC_KEY_2101 = "2101";
        public static final String UBC_KEY_2094 = "2094";
        public static final String UBC_KEY_2104 = "2104";
        public static final String UBC_KEY_2100 = "2100";
        /**
         * Names ending in _B carry the same string as an existing constant, here "2041" like
         * UBC_KEY_2041, so either name sends the very same id.
         */
        public static final String UBC_KEY_2041_B = "2041";
        public static final String UBC_KEY_2039_B = "2039";
        public static final String UBC_KEY_2038_B = "2038";
        public static final String UBC_KEY_2096 = "2096";
        public static final String UBC_KEY_2097 = "2097";
        public static final String UBC_KEY_2099 = "2099";
        public static final String UBC_KEY_2098 = "2098";

        public static final String UBC_KEY_2095 = "2095";


        public static final String UBC_KEY_2105 = "2105";


        public static final String UBC_KEY_2143 = "2143";
        public static final String UBC_KEY_2153 = "2153";
        public static final String UBC_KEY_2140 = "2140";
        public static final String UBC_KEY_2124 = "2124";
        public static final String UBC_KEY_2110 = "2110";
        public static final String UBC_KEY_2111 = "2111";
        public static final String UBC_KEY_2114 = "2114";
        public static final String UBC_KEY_2115 = "2115";
        public static final String UBC_KEY_2116 = "2116";
        public static final String UBC_KEY_2117 = "2117";
        public static final String UBC_KEY_2118 = "2118";

        public static final String UBC_KEY_2226 = "2226";
        public static final String UBC_KEY_2229 = "2229";

        public static final String UBC_KEY_2230 = "2230";


        public static final String UBC_KEY_2257 = "2257";
        public static final String UBC_KEY_2255 = "2255";
        public static final String UBC_KEY_2256 = "2256";
        public static final String UBC_KEY_2252 = "2252";
        public static final String UBC_KEY_2253 = "2253";
        public static final String UBC_KEY_2254 = "2254";


        public static final String UBC_KEY_2258 = "2258";
        /**
         * Holds "2144", the same value as UBC_KEY_2144 above, so both names refer to one id.
         */
        public static final String UBC_KEY_2144_B = "2144";

        public static final String UBC_KEY_2209 = "2209";

        public static final String UBC_KEY_2208 = "2208";

        public static final String UBC_KEY_2271 = "2271";
        public static final String UBC_KEY_2272 = "2272";
        public static final String UBC_KEY_2274 = "2274";
        public static final String UBC_KEY_2275 = "2275";
        public static final String UBC_KEY_2276 = "2276";
        public static final String UBC_KEY_2277 = "2277";
        public static final String UBC_KEY_2278 = "2278";
        public static final String UBC_KEY_2236 = "2236";
        public static final String UBC_KEY_2237 = "2237";
        public static final String UBC_KEY_2238 = "2238";

        public static final String UBC_KEY_2250 = "2250";

        public static final String UBC_KEY_2219 = "2219";

        public static final String UBC_KEY_2217 = "2217";

        public static final String UBC_KEY_2152 = "2152";


        public static final String UBC_KEY_2107 = "2107";

        public static final String UBC_KEY_2129 = "2129";

        public static final String UBC_KEY_2128 = "2128";

        public static final String UBC_KEY_2133 = "2133";

        public static final String UBC_KEY_2112 = "2112";

        public static final String UBC_KEY_2172 = "2172";

        public static final String UBC_KEY_2157 = "2157";

        public static final String UBC_KEY_2161 = "2161";
        public static final String UBC_KEY_2162 = "2162";
        public static final String UBC_KEY_2160 = "2160";
        public static final String UBC_KEY_2165 = "2165";
        public static final String UBC_KEY_2163 = "2163";
        public static final String UBC_KEY_2164 = "2164";
        public static final String UBC_KEY_2182 = "2182";
        public static final String UBC_KEY_2168 = "2168";
        public static final String UBC_KEY_2169 = "2169";
        public static final String UBC_KEY_2170 = "2170";

        public static final String UBC_KEY_2159 = "2159";

        public static final String UBC_KEY_2175 = "2175";
        public static final String UBC_KEY_2176 = "2176";
        public static final String UBC_KEY_2177 = "2177";
        public static final String UBC_KEY_2178 = "2178";


        public static final String UBC_KEY_2216 = "2216";


        public static final String UBC_KEY_2224 = "2224";


        public static final String UBC_KEY_2225 = "2225";



        public static final String UBC_KEY_2540 = "2540";
        public static final String UBC_KEY_2541 = "2541";
        public static final String UBC_KEY_2542 = "2542";
        public static final String UBC_KEY_2459 = "2459";

        public static final String UBC_KEY_2483 = "2483";
        public static final String UBC_KEY_2484 = "2484";

        public static final String UBC_KEY_2512 = "2512";
        public static final String UBC_KEY_2513 = "2513";

        public static final String UBC_KEY_2543 = "2543";
        public static final String UBC_KEY_2544 = "2544";
        public static final String UBC_KEY_2545 = "2545";
        public static final String UBC_KEY_2546 = "2546";
        public static final String UBC_KEY_2547 = "2547";
        public static final String UBC_KEY_2548 = "2548";

        public static final String UBC_KEY_2351 = "2351";
        public static final String UBC_KEY_2352 = "2352";
        public static final String UBC_KEY_2353 = "2353";
        public static final String UBC_KEY_2354 = "2354";

        public static final String UBC_KEY_2395 = "2395";

        public static final String UBC_KEY_2394 = "2394";

        public static final String UBC_KEY_2377 = "2377";
        public static final String UBC_KEY_2376 = "2376";

        public static final String UBC_KEY_2405 = "2405";
        public static final String UBC_KEY_2406 = "2406";
        public static final String UBC_KEY_2407 = "2407";

        public static final String UBC_KEY_2379 = "2379";

        public static final String UBC_KEY_2218 = "2218";

        public static final String UBC_KEY_2292 = "2292";
        public static final String UBC_KEY_2291 = "2291";

        public static final String UBC_KEY_2293 = "2293";

        public static final String UBC_KEY_2288 = "2288";
        public static final String UBC_KEY_2289 = "2289";
        public static final String UBC_KEY_2290 = "2290";
        public static final String UBC_KEY_2286 = "2286";
        public static final String UBC_KEY_2287 = "2287";
        public static final String UBC_KEY_2285 = "2285";

        public static final String UBC_KEY_2458 = "2458";
        public static final String UBC_KEY_2457 = "2457";
        public static final String UBC_KEY_2456 = "2456";
        public static final String UBC_KEY_2455 = "2455";
        public static final String UBC_KEY_2223 = "2223";
        public static final String UBC_KEY_2215 = "2215";
        public static final String UBC_KEY_2222 = "2222";

        public static final String UBC_KEY_2212 = "2212";

        public static final String UBC_KEY_2213 = "2213";
        public static final String UBC_KEY_2220 = "2220";

        public static final String UBC_KEY_2367 = "2367";

        public static final String UBC_KEY_2482 = "2482";
        public static final String UBC_KEY_2481 = "2481";

        public static final String UBC_KEY_2361 = "2361";
        /**
         * Holds "2160", the same value as UBC_KEY_2160, so events sent with either name are
         * indistinguishable.
         */
        public static final String UBC_KEY_2160_B = "2160";

        public static final String UBC_KEY_2530 = "2530";

        public static final String UBC_KEY_2380 = "2380";


        public static final String UBC_KEY_2485 = "2485";


        public static final String UBC_KEY_2231 = "2231";

        public static final String UBC_KEY_2363 = "2363";

        public static final String UBC_KEY_2364 = "2364";
        public static final String UBC_KEY_2365 = "2365";
        public static final String UBC_KEY_2366 = "2366";

        public static final String UBC_KEY_2235 = "2235";
        public static final String UBC_KEY_2234 = "2234";
        public static final String UBC_KEY_2233 = "2233";

        public static final String UBC_KEY_2232 = "2232";

        public static final String UBC_KEY_2520= "2520";
        public static final String UBC_KEY_2518= "2518";

        public static final String UBC_KEY_2516 = "2516";
        public static final String UBC_KEY_2514= "2514";


        public static final String UBC_KEY_2386 = "2386";


        public static final String UBC_KEY_1716 = "1716";


        public static final String UBC_KEY_4236 = "4236";


        public static final String UBC_KEY_1611 = "1611";

        public static final String UBC_KEY_1612 = "1612";



    }


    /**
     * Log tag for every DebugLog call in this class, including the error logged when building an
     * event's JSON fails.
     */
    public static final String TAG = "UBCStatistics";

    public static final String SHARE            = "share";
    public static final String DOC              = "doc";
    public static final String IMAGE            = "image";
    public static final String TRANS_LIST       = "translist";
    /**
     * CLK ("clk") and CLICK ("click") are distinct strings, so events built with one will not
     * match events built with the other.
     */
    public static final String CLK              = "clk";
    public static final String CLICK = "click";
    public static final String DISPLAY = "display";
    public static final String HOME_PAGE = "home_page";
    public static final String FILE_LIST = "file_list";
    public static final String SIGN_INPUT = "signinput";
    public static final String SIGN_LIST = "signlist";
    public static final String SIGN_ST = "signst";
    public static final String SIGN_LIMITE = "signlimite";
    /**
     * 视频相关页面
     * */
    public static final String DLNA_PAGE = "dlna_page";
    public static final String VIDEO_PAGE = "video_page";

    /**
     * 某一keytype 下某个key的详细内容
     */
    public static final String FROM                  = "from";
    /**
     * These six names are the JSON keys written by the seven-argument onEventStatistics; changing
     * one renames that field in every event built there.
     */
    public static final String TYPE                  = "type";
    public static final String PAGE                  = "page";
    public static final String VALUE                 = "value";
    public static final String SOURCE                = "source";
    public static final String EXT                   = "ext";

    /**
     * Bundle key under which onFlowEventBeginStatistics stores the Flow and both end methods read
     * it back; if the two sides used different keys, the end methods would read a null Flow.
     */
    public static final String UBC_FLOW = "ubc_flow";
    public static final String INDEX = "index";
    public static final String SELF = "self";

    public static final String M_BACKUP = "m_backup";
    public static final String VIDEO = "video";
    public static final String FILE = "file";
    public static final String NET_BASICS = "net_basics";

    /**
     * 统一统计接口
     *
     * @param keyType Key值
     * @param from    来源
     * @param type    类别
     * @param page    页面
     * @param value   值
     * @param source  统计来源
     */
    public static void onEventStatistics(String keyType, String from, String type, String page
            , String value, String source) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptable counts as handled, and nothing is sent from
        // here.
        if (interceptable != null && interceptable.invokeCommon(65538, null,
                new Object[]{keyType, from, type, page, value, source}) != null) {
            return;
        }
        // Delegates with a null ext, so the event carries no ext field; for example, keyType
        // "1566" with from "home_page" and the other strings null or empty yields
        // {"from":"home_page"}.
        onEventStatistics(keyType, from, type, page, value, source, null);
    }

    /**
     * 统一统计接口
     *
     * @param keyType Key值
     * @param from    来源
     * @param type    类别
     * @param page    页面
     * @param value   值
     * @param source  统计来源
     * @param ext     扩展协议
     */
    public static void onEventStatistics(String keyType, String from, String type, String page
            , String value, String source, JSONObject ext) {
        Interceptable interceptable = $ic;
        // A non-null interceptable result skips building and sending the event entirely.
        if (interceptable != null && interceptable.invokeCommon(65539, null,
                new Object[]{keyType, from, type, page, value, source, ext}) != null) {
            return;
        }
        // Fields are added only when non-empty; TextUtils.isEmpty treats both null and "" as
        // empty, so passing "" for page omits the page key rather than sending an empty string.
        JSONObject obj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(from)) {
                obj.put(FROM, from);
            }
            if (!TextUtils.isEmpty(type)) {
                obj.put(TYPE, type);
            }
            if (!TextUtils.isEmpty(page)) {
                obj.put(PAGE, page);
            }
            if (!TextUtils.isEmpty(value)) {
                obj.put(VALUE, value);
            }
            if (!TextUtils.isEmpty(source)) {
                obj.put(SOURCE, source);
            }
            // ext is nested as one object under "ext" rather than merged into the top level, so
            // its keys cannot overwrite from, type, page, value or source.
            if (ext != null) {
                obj.put(EXT, ext);
            }
            // The send sits inside the try, so it runs only after every put has succeeded; a
            // JSONException from any put logs an error and drops the event without rethrowing.
            onEventStatistics(keyType, obj);
        } catch (JSONException e) {
            DebugLog.e(TAG, "onEventStatistics JSONException");
        }
    }

    /**
     * 统一统计接口
     *
     * @param keyType      Key值
     * @param jsonObjValue jsonObj值
     */
    public static void onEventStatistics(String keyType, JSONObject jsonObjValue) {
        Interceptable interceptable = $ic;
        // This overload is where every single event ends up, including those built by the other
        // two overloads, unless an interceptable result stops it here.
        if (interceptable != null && interceptable.invokeLL(65540, null, keyType, jsonObjValue) != null) {
            return;
        }
        ((UBCManager)ServiceManager.getService(UBCManager.SERVICE_REFERENCE)).onEvent(keyType, jsonObjValue);
        // The debug line is written after onEvent returns, so it only records that the call came
        // back without throwing.
        DebugLog.d(TAG, "EventStatistics Successful");
    }

    /*
    * ubc flow调用，返回一个bundle,主要是存放这个flow,并当作参数传给结束统计的方法。
    * */
    public static Bundle onFlowEventBeginStatistics(String keyType, JSONObject jsonObjValue) {
        Bundle bundle;
        Interceptable interceptable = $ic;
        // A non-null interceptable result supplies the Bundle directly, and no Flow is begun here
        // in that case.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65541, null, keyType, jsonObjValue);
            if (result != null) {
                bundle = (Bundle) result.objValue;
                return bundle;
            }
        }
        // The manager is looked up from ServiceManager on each call rather than cached; the Flow
        // that beginFlow returns is the only handle the end methods use.
        Flow flow = ((UBCManager)ServiceManager.getService(UBCManager.SERVICE_REFERENCE)).beginFlow(keyType,
                jsonObjValue);
         bundle = new Bundle();
        // The Flow is stored as a Parcelable under UBC_FLOW; callers must keep this Bundle and
        // pass it to one of the end methods, since each of them calls flowEnd on it.
        bundle.putParcelable(UBC_FLOW,flow);
        DebugLog.d(TAG, "FlowEventStatistics Start");
        return bundle;
    }

    /*
    * 结束ubc flow计时，同时设置value随flow一起上传
    * */
    public static void onFlowDurationEndStatistics(Bundle bundle, String value) {
        Interceptable interceptable = $ic;
        // Returning early on a non-null interceptable result leaves the flow in the Bundle neither
        // valued nor ended by this method.
        if (interceptable != null && interceptable.invokeLL(65537, null, bundle, value) != null) {
            return;
        }
        DebugLog.d(TAG, "OnFlowDurationEnd");
        UBCManager ubcManager = (UBCManager)ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        // The Bundle should be one returned by onFlowEventBeginStatistics; a Bundle without the
        // UBC_FLOW key yields a null Flow that is passed to the manager as is, and a null bundle
        // throws NullPointerException here.
        Flow mFlow = bundle.getParcelable(UBC_FLOW);
        //先设置value，再end
        ubcManager.flowSetValueWithDuration(mFlow, value);
        // This method differs from onFlowEventEndStatistics only in the flowSetValueWithDuration
        // call before flowEnd, so use it when a value must travel with the flow.
        ubcManager.flowEnd(mFlow);
    }

    /**
     * Ends the flow held in the Bundle without attaching any value; the same Bundle rules apply as
     * in onFlowDurationEndStatistics.
     */
    public static void onFlowEventEndStatistics(Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65542, null, bundle) != null) {
            return;
        }
        UBCManager ubcManager = (UBCManager)ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        // A Bundle lacking the UBC_FLOW key gives a null Flow, which goes straight to flowEnd.
        Flow mFlow = bundle.getParcelable(UBC_FLOW);
        //end flow
        ubcManager.flowEnd(mFlow);
        // Logged only after flowEnd returns, so its absence from the log means the end call threw
        // or was intercepted.
        DebugLog.d(TAG, "FlowEventStatistics End");
    }
}
