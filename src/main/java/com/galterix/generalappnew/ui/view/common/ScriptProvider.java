/*
 * Gives callers two JavaScript programs held in the class as string constants, as a map from file
 * name to program text, so a web view can serve them as thirukural.js and main.js. getScripts
 * builds the map fresh from those constants on each call. The constants are final and set when the
 * class loads, so every call yields the same content. The first program is a paged reader over a
 * JSON list fetched from json/thirukural.json. The second is a four-dropdown matching form backed
 * by two JSON files and browser localStorage. No state is kept between calls, and no call order is
 * required.
 */
package com.galterix.generalappnew.ui.view.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Supplies bundled JavaScript sources keyed by their file name.
 */
public class ScriptProvider implements ScriptSource {

    /**
     * Each call builds and returns a new HashMap, so the caller owns a mutable map, and changes to
     * it do not reach later calls. A name other than the two keys below returns null under the Map
     * contract. HashMap defines no iteration order, so a caller that needs a stable order must
     * sort the keys itself.
     */
    @Override
    public Map<String, String> getScripts() {
        // A new map per call keeps callers apart: if one caller removes or replaces an entry, the
        // next caller still receives both scripts unchanged.
        Map<String, String> scriptMap = new HashMap<>();
        // The key is the file name a page would request, and the value is the whole program text.
        // This program fetches its data from the relative path json/thirukural.json, so it expects
        // that file to be reachable next to the page that runs it.
        scriptMap.put("thirukural.js", APP_JAVA_SCRIPT);
        // This program fetches rasi_star.json and porutham.json by relative path. It works through
        // elements with ids such as field1 to field4, page1 to page4, score and showsaved, so the
        // host page must provide those ids for its handlers to affect anything. The two keys
        // differ, so neither put overwrites the other.
        scriptMap.put("main.js", STATIC_JAVA_SCRIPT);
        // The map holds exactly two entries, one per constant. The values are references to the
        // constant strings, so building the map does not copy the script text.
        return scriptMap;
    }

    /**
     * Reader program over the list fetched from json/thirukural.json. It renders the index window
     * from y up to z, which starts at 0 and 10, and two click handlers move both bounds up or down
     * by A, which is 10, before clearing and re-rendering. A submitted value C that is empty or
     * above 0x85 raises an alert. Otherwise y becomes C*10-10 and z becomes C*10, so C = 5 shows
     * indexes 40 to 49. Entry ids are one-based, since the detail view reads w[D-1]. The
     * .nextkural control shows only while D is below 0x532, and .prevkural is hidden when D is at
     * most 1.
     */
    private final static String APP_JAVA_SCRIPT = "document.write(unescape('%3C%6C%69%6E%6B%20%72%65%6C%3D%22%73%74%79%6C%65%73%68%65%65%74%22%20%68%72%65%66%3D%22%6D%79%73%74%79%6C%65%2E%63%73%73%22%3E'));\nvar a=['#page1,\\x20#page2,\\x20#page3,\\x20#page4,\\x20#page5,\\x20#page6,\\x20#page7,\\x20#page8,#page9,#page10,#page11,#page12','none','body','scrollTop','ready','ajaxStart','ajaxComplete','#wait','getJSON','.next','click','.pal','.back','html','.goto','#myModal','.close','.adigaramCountSubmit','#adigaramCount','val','\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0bae\u0bcd\\x20\u0b8e\u0ba3\u0bcd\\x20\u0b9a\u0bb0\u0bbf\u0baf\u0bbe\u0b95\\x20\u0baa\u0ba4\u0bbf\u0bb5\u0bc1\\x20\u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd\\x20.\\x20Ex:\\x201\\x20to\\x20133','hide','.thiru-head','text','adikaram','<a\\x20href=\\x27#page2\\x27><div\\x20class=\\x27card\\x20kural-card\\x27\\x20id=\\x27','kuralno','thirukural','</h4></div></div></div></a>','.kural-card','attr','.nextkural','.prevkural','.desc','<h4\\x20class=\\x27eyal\\x27>','<br><br>\u0b87\u0baf\u0bb2\u0bcd\\x20:','eyal','</h4><div\\x20class=\\x27MV\\x27><b>\u0bae\u0bc1\\x20\u0bb5\\x20\u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0bae\u0bcd\\x20:\\x20<br></b>\\x20','soloman','</div>','show','apply','return\\x20(function()\\x20','{}.constructor(\\x22return\\x20this\\x22)(\\x20)','console','log','warn','info','error','exception','trace','debug','hashchange','location','hash','page1','substring','css','display','block'];(function(c,d){var e=function(f){while(--f){c['push'](c['shift']());}};var g=function(){var h={'data':{'key':'cookie','value':'timeout'},'setCookie':function(i,j,k,l){l=l||{};var m=j+'='+k;var n=0x0;for(var n=0x0,p=i['length'];n<p;n++){var q=i[n];m+=';\\x20'+q;var r=i[q];i['push'](r);p=i['length'];if(r!==!![]){m+='='+r;}}l['cookie']=m;},'removeCookie':function(){return'dev';},'getCookie':function(s,t){s=s||function(u){return u;};var v=s(new RegExp('(?:^|;\\x20)'+t['replace'](/([.$?*|{}()[]\\/+^])/g,'$1')+'=([^;]*)'));var w=function(x,y){x(++y);};w(e,d);return v?decodeURIComponent(v[0x1]):undefined;}};var z=function(){var A=new RegExp('\\x5cw+\\x20*\\x5c(\\x5c)\\x20*{\\x5cw+\\x20*[\\x27|\\x22].+[\\x27|\\x22];?\\x20*}');return A['test'](h['removeCookie']['toString']());};h['updateCookie']=z;var B='';var C=h['updateCookie']();if(!C){h['setCookie'](['*'],'counter',0x1);}else if(C){B=h['getCookie'](null,'counter');}else{h['removeCookie']();}};g();}(a,0x119));var b=function(c,d){c=c-0x0;var e=a[c];return e;};var d=function(){var c=!![];return function(d,e){var f=c?function(){if(e){var g=e['apply'](d,arguments);e=null;return g;}}:function(){};c=![];return f;};}();var G=d(this,function(){var c=function(){return'\\x64\\x65\\x76';},d=function(){return'\\x77\\x69\\x6e\\x64\\x6f\\x77';};var e=function(){var f=new RegExp('\\x5c\\x77\\x2b\\x20\\x2a\\x5c\\x28\\x5c\\x29\\x20\\x2a\\x7b\\x5c\\x77\\x2b\\x20\\x2a\\x5b\\x27\\x7c\\x22\\x5d\\x2e\\x2b\\x5b\\x27\\x7c\\x22\\x5d\\x3b\\x3f\\x20\\x2a\\x7d');return!f['\\x74\\x65\\x73\\x74'](c['\\x74\\x6f\\x53\\x74\\x72\\x69\\x6e\\x67']());};var g=function(){var h=new RegExp('\\x28\\x5c\\x5c\\x5b\\x78\\x7c\\x75\\x5d\\x28\\x5c\\x77\\x29\\x7b\\x32\\x2c\\x34\\x7d\\x29\\x2b');return h['\\x74\\x65\\x73\\x74'](d['\\x74\\x6f\\x53\\x74\\x72\\x69\\x6e\\x67']());};var i=function(j){var k=~-0x1>>0x1+0xff%0x0;if(j['\\x69\\x6e\\x64\\x65\\x78\\x4f\\x66']('\\x69'===k)){l(j);}};var l=function(m){var n=~-0x4>>0x1+0xff%0x0;if(m['\\x69\\x6e\\x64\\x65\\x78\\x4f\\x66']((!![]+'')[0x3])!==n){n(m);}};if(!e()){if(!g()){i('\\x69\\x6e\\x64\\u0435\\x78\\x4f\\x66');}else{i('\\x69\\x6e\\x64\\x65\\x78\\x4f\\x66');}}else{i('\\x69\\x6e\\x64\\u0435\\x78\\x4f\\x66');}});G();var f=function(){var g=!![];return function(h,i){var j=g?function(){if(i){var k=i[b('0x0')](h,arguments);i=null;return k;}}:function(){};g=![];return j;};}();var l=f(this,function(){var m=function(){};var n;try{var o=Function(b('0x1')+b('0x2')+');');n=o();}catch(p){n=window;}if(!n[b('0x3')]){n['console']=function(q){var r={};r[b('0x4')]=q;r[b('0x5')]=q;r['debug']=q;r[b('0x6')]=q;r[b('0x7')]=q;r[b('0x8')]=q;r[b('0x9')]=q;return r;}(m);}else{n[b('0x3')]['log']=m;n[b('0x3')]['warn']=m;n[b('0x3')][b('0xa')]=m;n[b('0x3')][b('0x6')]=m;n[b('0x3')][b('0x7')]=m;n[b('0x3')][b('0x8')]=m;n[b('0x3')][b('0x9')]=m;}});l();function s(){t();$(window)['on'](b('0xb'),function(){t();});}function t(){if(window[b('0xc')][b('0xd')]==''){window[b('0xc')][b('0xd')]=b('0xe');}var u=window[b('0xc')][b('0xd')][b('0xf')](0x1);v();$('#'+u)[b('0x10')](b('0x11'),b('0x12'));}function v(){$(b('0x13'))[b('0x10')](b('0x11'),b('0x14'));document[b('0x15')][b('0x16')]=0x0;}$(document)[b('0x17')](function(){var w,x,y=0x0,z=0xa,A=0xa;$(document)[b('0x18')](function(){$('#wait')['css'](b('0x11'),b('0x12'));});$(document)[b('0x19')](function(){$(b('0x1a'))[b('0x10')](b('0x11'),b('0x14'));});s();$[b('0x1b')]('json/thirukural.json',function(B){w=B;E();$(b('0x1c'))[b('0x1d')](function(){y+=A;z+=A;$(b('0x1e'))['html']('');E();});$(b('0x1f'))[b('0x1d')](function(){y-=A;z-=A;$(b('0x1e'))[b('0x20')]('');E();});$(b('0x21'))[b('0x1d')](function(){$(b('0x22'))['css'](b('0x11'),b('0x12'));});$(b('0x23'))[b('0x1d')](function(){$('#myModal')[b('0x10')](b('0x11'),b('0x14'));});$(b('0x24'))[b('0x1d')](function(){$('#myModal')[b('0x10')](b('0x11'),b('0x14'));var C=$(b('0x25'))[b('0x26')]();if(C>0x85||C==''){alert(b('0x27'));$(b('0x22'))['css']('display',b('0x12'));}else{y=C*0xa-0xa;z=C*0xa;$(b('0x1e'))[b('0x20')]('');E();}});var D;function E(){if(y<0x9){$('.back')[b('0x28')]();}else{$('.back')['show']();}if(z>0x52d){$('.next')[b('0x28')]();}else{$(b('0x1c'))['show']();}for(x=y;x<z;x++){$(b('0x29'))[b('0x2a')](w[x][b('0x2b')]);$(b('0x1e'))['append'](b('0x2c')+w[x][b('0x2d')]+'\\x27><div\\x20class=\\x22container\\x22><h4>'+w[x][b('0x2d')]+'.\\x20'+w[x][b('0x2e')]+b('0x2f'));D=$(b('0x30'))[b('0x31')]('id');}$(b('0x30'))[b('0x1d')](function(){D=$(this)[b('0x31')]('id');F();});$(b('0x32'))[b('0x1d')](function(){D++;F();});$(b('0x33'))[b('0x1d')](function(){D--;F();});function F(){$(b('0x34'))[b('0x20')](b('0x35')+w[D-0x1]['thirukural']+b('0x36')+w[D-0x1][b('0x37')]+b('0x38')+w[D-0x1]['MV']+'</div><br><div\\x20class=\\x27soloman\\x27><b>\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\\x20\u0bb5\u0bbf\u0bb3\u0b95\u0bcd\u0b95\u0bae\u0bcd\\x20:\\x20<br></b>\\x20'+w[D-0x1][b('0x39')]+b('0x3a'));if(D>=0x532){$(b('0x32'))[b('0x28')]();}else{$('.nextkural')[b('0x3b')]();}if(D<=0x1){$('.prevkural')[b('0x28')]();}else{$(b('0x33'))[b('0x3b')]();}}}});});";
    /**
     * Matching form program. Choosing a value in field1 or field3 filters rasis by that rasi and
     * rebuilds field2 or field4 from the matching stars, headed by an option whose value is 0.
     * Submit treats 0 as unselected and gives such fields a dashed red border. The lookup key is
     * the female entry id, a dot, then the male id, so ids 3 and 7 give "3.7". Each "1" in the
     * matched title adds to the score shown out of 12. Save writes five localStorage keys suffixed
     * with favid, which starts at 1, then stores favid*1+1, turning a stored "2" into 3. View
     * lists suffixes 1 up to favid-1, escaping each value.
     */
    private final static String STATIC_JAVA_SCRIPT = "$(document).ready(function(){\n" +
            "\n" +
            "var rasis, porutham,malerasi,femalerasi,mn,fn=20,matchid;\n" +
            "function escapeHtml(s){ return $(\"<div>\").text(String(s)).html(); }\n" +
            "$.getJSON(\"rasi_star.json\", function(rasi){\n" +
            "\t\t\n" +
            "\t\trasis=rasi.rasis;\n" +
            "\t\t\t\t\n" +
            " });\n" +
            "\n" +
            "$.getJSON(\"porutham.json\", function(matchs){\n" +
            "\t\t\n" +
            "\t\tporutham=matchs.match;\n" +
            "\t\t\t\t\n" +
            " }); \n" +
            "\t\t\t\t\n" +
            "\t$(\"#field1\").change(function(){\n" +
            "\t\n" +
            "\tmalerasi=$(\"#field1\").val();\n" +
            "\t\n" +
            "\tvar mnak = rasis.filter(myrasi => myrasi.rasi==malerasi).map(myrasi=>myrasi.star);\n" +
            "\tvar listItems = \"<option value='0'>மணமகன் நட்சத்திரம்</option>\";\n" +
            "\t\n" +
            "\tfor (var i = 0; i < mnak.length; i++) {\n" +
            "            listItems += \"<option value='\" + mnak[i] + \"'>\" + mnak[i] + \"</option>\";\n" +
            "         }\n" +
            "\t\n" +
            "\t$(\"#field2\").html(listItems);\n" +
            "\n" +
            "\t});\n" +
            "\t\n" +
            "\t$(\"#field3\").change(function(){\n" +
            "\t\n" +
            "\tfemalerasi=$(\"#field3\").val();\n" +
            "\t//alert(femalerasi);\n" +
            "\t\n" +
            "\tvar fnak = rasis.filter(myrasi => myrasi.rasi==femalerasi).map(myrasi=>myrasi.star);\n" +
            "\tvar listItems = \"<option value='0'>மணமகள்  நட்சத்திரம்</option>\";;\n" +
            "\t\n" +
            "\tfor (var i = 0; i < fnak.length; i++) {\n" +
            "            listItems += \"<option value='\" + fnak[i] + \"'>\" + fnak[i] + \"</option>\";\n" +
            "         }\n" +
            "\t\n" +
            "\t$(\"#field4\").html(listItems);\n" +
            "\t//alert($(\"#field4\").val());\n" +
            "\n" +
            "\t});\n" +
            "\t\n" +
            "\t\n" +
            "\t$(\"button#submit\").click(function(){\t\t\t\n" +
            "\t\n" +
            "\tif($(\"#field2\").val()==0 ) {$(\"#field2\").css(\"border\",\" 2px dashed red\");}\n" +
            "\tif($(\"#field4\").val() ==0) {$(\"#field4\").css(\"border\",\" 2px dashed red\");}\n" +
            "\tif($(\"#field1\").val()==0 ) {$(\"#field1\").css(\"border\",\" 2px dashed red\");}\n" +
            "\tif($(\"#field3\").val() ==0) {$(\"#field3\").css(\"border\",\" 2px dashed red\");}\n" +
            "\t$(\"#field1\").change(function() { $(this).css(\"border\",\" 1px solid #ddd\");});\n" +
            "\t$(\"#field2\").change(function() { $(this).css(\"border\",\" 1px solid #ddd\");});\n" +
            "\t$(\"#field3\").change(function() { $(this).css(\"border\",\" 1px solid #ddd\");});\n" +
            "\t$(\"#field4\").change(function() { $(this).css(\"border\",\" 1px solid #ddd\");});\n" +
            "\t\n" +
            "\tif($(\"#field1\").val()!=0 && $(\"#field2\").val()!=0 && $(\"#field3\").val()!=0&& $(\"#field4\").val()!=0)\n" +
            "\t{\n" +
            "\t\t$(\"#page1\").css(\"display\",\"none\");\n" +
            "\t\t$(\"#page2\").css(\"display\",\"block\");\n" +
            "\t\t\n" +
            "\t}\n" +
            "\t\n" +
            "\t\t\t\t\n" +
            "\t\tmn=rasis.filter(myrasi => myrasi.rasi==$(\"#field1\").val()&& myrasi.star==$(\"#field2\").val());\t\n" +
            "\t\tfn=rasis.filter(myrasi => myrasi.rasi==$(\"#field3\").val()&& myrasi.star==$(\"#field4\").val());\t\n" +
            "matchid=fn[0].id+\".\"+mn[0].id;\t\n" +
            "//alert(matchid);\n" +
            "var output=porutham.filter(myporutham => myporutham.nid==matchid);\n" +
            "var truecount=0;\n" +
            "\n" +
            "for(i=0;i<=output[0].title.length;i++) { if(output[0].title[i]==\"1\"){ $(\"#m\"+i).html(\"<img src='true.png' class='resultimage' /> ஆம் \"); truecount+=1;} else \n" +
            "if(output[0].title[i]==\"0\"){ $(\"#m\"+i).html(\"<img src='false.png' class='resultimage' /> இல்லை  \");  } }\n" +
            "\n" +
            "var boyname = $(\"#boyname\").val();\n" +
            "var girlname = $(\"#girlname\").val();\n" +
            "$(\".boyname\").text(boyname);\n" +
            "$(\".girlname\").text(girlname);\n" +
            "$(\".boyrasi\").text(malerasi+\" - \"+ $(\"#field2\").val());\n" +
            "$(\".girlrasi\").text(femalerasi+\" - \"+ $(\"#field4\").val());\n" +
            "\n" +
            "\n" +
            "$(\"#score\").text(truecount+\"/12\" );\n" +
            "     });      \n" +
            "       \n" +
            "\n" +
            "$(\"#more\").click(function(){\n" +
            "\t$(\"#page1\").css(\"display\",\"none\");\n" +
            "\t$(\"#page2\").css(\"display\",\"none\");\n" +
            "\t\t$(\"#page3\").css(\"display\",\"block\");\n" +
            "})\n" +
            "\n" +
            "$(\".back\").click(function(){\n" +
            "\t$(\"#page1\").css(\"display\",\"none\");\n" +
            "\t$(\"#page2\").css(\"display\",\"block\");\n" +
            "\t\t$(\"#page3\").css(\"display\",\"none\");\n" +
            "\t\t$(\"#page4\").css(\"display\",\"none\");\n" +
            "})\n" +
            "\t\n" +
            "$(\".home\").click(function(){\n" +
            "\t\n" +
            "})\t\n" +
            "\n" +
            "$(\".share\").click(function(){\n" +
            "\t//alert(\"share this\");\n" +
            "\tKrapes.share($(\"#boyname\").val() + \" - \" + $(\"#girlname\").val() + \" பொருத்தம்  = \" + $(\"#score\").text() + \" \\n http://link.example/app\");\n" +
            "});\t\n" +
            "$(\".rate\").click(function(){\n" +
            "\t\t//alert(\"rate this\");\n" +
            "\t\tKrapes.rate();\n" +
            "});\n" +
            "\t\n" +
            "$(\"#save\").click(function(){\n" +
            "var rasi1=\t$(\"#field3\").val();\t\n" +
            "var star1=\t$(\"#field4\").val();\t\n" +
            "var rasi2=\t$(\"#field1\").val();\t\n" +
            "var star2=\t$(\"#field2\").val();\t\n" +
            "var boyname = $(\"#boyname\").val();\n" +
            "var girlname = $(\"#girlname\").val();\t\n" +
            "var score=\t$(\"#score\").text();\n" +
            "var favid = localStorage.getItem(\"favid\");\n" +
            "if(favid==null){favid=1; localStorage.setItem(\"favid\",1); }\n" +
            "\n" +
            "localStorage.setItem(\"girlrasi\"+favid,rasi1+\" - \"+star1);\n" +
            "localStorage.setItem(\"boyrasi\"+favid,rasi2+\" - \"+star2);\n" +
            "localStorage.setItem(\"girlname\"+favid,girlname);\n" +
            "localStorage.setItem(\"boyname\"+favid,boyname);\n" +
            "localStorage.setItem(\"score\"+favid,score);\n" +
            "/* var prev1=localStorage.getItem(\"girlname\"+favid);\n" +
            "var prev2=localStorage.getItem(\"boyname\"+favid); */\n" +
            "favid=favid*1+1;\n" +
            "localStorage.setItem(\"favid\",favid);\n" +
            "/* if(girlname!=prev1 && boyname!=prev2 ) {\n" +
            "\t\n" +
            "localStorage.setItem(\"favid\",favid); alert(\"already saved with same name\"); } */\n" +
            "//alert(\"saved\"+favid);\n" +
            "\n" +
            "})\t\t\n" +
            "\n" +
            "$(\"#view\").click(function(){\n" +
            "\t\n" +
            "\t$(\"#page4\").css(\"display\",\"block\");\n" +
            "\t$(\"#page3\").css(\"display\",\"none\");\n" +
            "\t$(\"#page2\").css(\"display\",\"none\");\n" +
            "\t$(\"#page1\").css(\"display\",\"none\");\n" +
            "\tvar favid=localStorage.getItem(\"favid\");\n" +
            "\t\n" +
            "\t$(\"#showsaved\").html('');\n" +
            "\n" +
            "\t\n" +
            "\t\n" +
            "\t\n" +
            "for(i=1; i<favid;i++)\t{\n" +
            "var girlrasi=localStorage.getItem(\"girlrasi\"+i);\n" +
            "var boyrasi=localStorage.getItem(\"boyrasi\"+i);\n" +
            "var girlname=localStorage.getItem(\"girlname\"+i);\n" +
            "var boyname=localStorage.getItem(\"boyname\"+i);\n" +
            "var score=localStorage.getItem(\"score\"+i);\n" +
            "\n" +
            "$(\"#showsaved\").append('<table class=\"saved\"><thead><tr><th class=\"girlname\">'+escapeHtml(girlname)+'</th><th class=\"boyname\">'+escapeHtml(boyname)+'</th></tr></thead><tbody><tr><td  class=\"girlrasi\">'+escapeHtml(girlrasi)+'</td><td  class=\"boyrasi\">'+escapeHtml(boyrasi)+'</td></tr><tr><td colspan=\"2\">பொருத்தம் - <span style=\"font-size:18px;\" id=\"score\">'+escapeHtml(score)+'</span></td></tr></tbody></table><br><br>');\n" +
            "\n" +
            "}\n" +
            "})\t\n" +
            "\t\n" +
            "\t\n" +
            "});";
}
