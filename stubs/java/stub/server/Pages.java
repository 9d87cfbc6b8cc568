// Stand-in for the app's backend server: the small HTML pages its WebViews load
// (/job/index.php/Mobile/<page>/<key>/<value>...), built from the server's state.
package stub.server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** WebView pages of the server stand-in; links back to the app are postmessage://myapp/my?to=... */
final class Pages {

    private static final String APP = "postmessage://myapp/my?to=";
    private final StubServer s;

    Pages(StubServer s) {
        this.s = s;
    }

    /** The page for the path after "/Mobile/", or null when there is none. */
    String page(String rest, String method, Map<String, String> p) throws Exception {
        String[] seg = rest.split("/");
        Map<String, String> kv = new HashMap<>();
        for (int i = 1; i + 1 < seg.length; i += 2) {
            kv.put(seg[i], seg[i + 1]);
        }
        String id = kv.containsKey("id") ? kv.get("id") : "";
        JSONObject c = StubServer.byId(s.companies, id);
        StringBuilder b = new StringBuilder();
        switch (seg[0]) {
            case "companyResult": {
                JSONObject r = s.results.get(id);
                if (r == null || !r.optString("kind").equals("company")) {
                    return html("查询企业", "<p>查询结果不存在</p>");
                }
                b.append(line("查询关键词", r.optString("keyword")));
                for (JSONObject x : companiesFound(s, r.optString("keyword"))) {
                    b.append("<div class=\"company\"><h4>").append(esc(x.optString("name"))).append("</h4>")
                            .append(line("统一社会信用代码", x.optString("account"))).append(line("法定代表人", x.optString("legal")))
                            .append(line("注册资本", x.optString("capital"))).append(line("成立日期", x.optString("found")))
                            .append(line("地址", x.optString("address"))).append(line("规模", x.optString("scale")))
                            .append(line("除名查询", s.joined().contains(x) ? "已加入" : "未加入")).append("</div>");
                }
                return html("查询企业", b.append(link("CompanySearch", "查看已加入除名查询的企业")).toString());
            }
            case "personResult": {
                JSONObject r = s.results.get(id);
                if (r == null || !r.optString("kind").equals("person")) {
                    return html("查询个人", "<p>查询结果不存在</p>");
                }
                String name = r.optString("keyword");
                String card = r.optString("card");
                b.append(line("姓名", name)).append(line("身份证号", card.length() == 18 ? card.substring(0, 6) + "********" + card.substring(14) : card));
                int n = 0;
                for (JSONObject x : s.records) {
                    if (x.optString("name").equals(name) && (card.isEmpty() || x.optString("card").equalsIgnoreCase(card))) {
                        JSONObject from = StubServer.byId(s.companies, x.optString("company"));
                        b.append("<div class=\"record\">").append(line("所在企业", from == null ? "" : from.optString("name")))
                                .append(line("岗位", x.optString("work"))).append(line("在职时间", x.optString("start") + " 至 " + x.optString("end")))
                                .append(line("除名原因", x.optString("reason"))).append("</div>");
                        n++;
                    }
                }
                b.append(n == 0 ? "<p>未查询到该人员的除名记录</p>" : "<p>共" + n + "条除名记录</p>");
                b.append("<p><a href=\"").append(APP).append("queryRemove&url=").append(StubServer.PAGE).append("personResult/id/").append(id)
                        .append("\">继续查询</a></p>").append(link("nationnalProve", "证监会诚信查询")).append(link("CompanySearch", "查看已加入除名查询的企业"));
                return html("查询个人", b.toString());
            }
            case "companyBase":
                if (c == null) {
                    return html("公司基本信息", "<p>企业不存在</p>");
                }
                b.append("<img src=\"").append(s.logo(c)).append("\" width=\"64\"/>").append(line("企业名称", c.optString("name")))
                        .append(line("统一社会信用代码", c.optString("account"))).append(line("规模", c.optString("scale")))
                        .append(line("网址", c.optString("home"))).append(line("地址", c.optString("address")))
                        .append(line("联系人", c.optString("contact"))).append(line("手机", c.optString("tel"))).append(line("座机", c.optString("info")))
                        .append(line("剩余查询次数", String.valueOf(c.optInt("count"))));
                return html("公司基本信息", b.append(link("editcompany", "完善企业信息")).append(link("serviceOrder", "购买服务")).toString());
            case "companyChild":
                if (c == null) {
                    return html("下属公司设置", "<p>企业不存在</p>");
                }
                for (JSONObject x : s.sons) {
                    if (x.optString("company").equals(id)) {
                        b.append("<p>").append(esc(x.optString("name"))).append(" <a href=\"").append(APP).append("alterChild&id=")
                                .append(x.optString("id")).append("\">编辑</a></p>");
                    }
                }
                return html("下属公司设置", (b.length() == 0 ? "<p>暂无下属公司</p>" : b) + link("addChild", "添加下属公司"));
            case "accountChild":
                if (c == null) {
                    return html("子账户设置", "<p>企业不存在</p>");
                }
                List<JSONObject> subs = s.subsOf(c);
                b.append(line("已开通子账号", subs.size() + "/" + c.optInt("son")));
                for (JSONObject x : subs) {
                    b.append("<p>").append(esc(x.optString("name") + " " + x.optString("tel"))).append(" <a href=\"").append(APP)
                            .append("alterAccount&url=").append(StubServer.PAGE).append("accountEdit/id/").append(x.optString("id")).append("\">编辑</a></p>");
                }
                return html("子账户设置", b + "<p><a href=\"" + APP + "addAccount&url=" + StubServer.PAGE + "accountAdd/id/" + id + "\">添加子账号</a></p>");
            case "accountAdd":
            case "accountEdit": {
                JSONObject sub = seg[0].equals("accountEdit") ? StubServer.byId(s.subs, id) : null;
                JSONObject owner = sub != null ? StubServer.byId(s.companies, sub.optString("company")) : c;
                if (owner == null) {
                    return html("子账号", "<p>帐号不存在</p>");
                }
                if (method.equals("POST")) {
                    String name = StubServer.p("name", p).trim();
                    String tel = StubServer.p("tel", p).trim();
                    if (name.isEmpty() || !tel.matches("1\\d{10}")) {
                        b.append("<p>请填写姓名和正确的手机号</p>");
                    } else if (sub == null && s.subsOf(owner).size() >= owner.optInt("son")) {
                        b.append("<p>子账号数量已达上限</p>");
                    } else {
                        if (sub == null) {
                            sub = new JSONObject().put("id", s.id()).put("company", owner.optString("id"));
                            s.subs.add(sub);
                        }
                        sub.put("name", name).put("tel", tel);
                        return html("子账号", "<p>保存成功</p>" + link("accountok", "完成"));
                    }
                }
                b.append("<form method=\"post\"><p>姓名 <input name=\"name\" value=\"").append(esc(sub == null ? "" : sub.optString("name")))
                        .append("\"/></p><p>手机号 <input name=\"tel\" value=\"").append(esc(sub == null ? "" : sub.optString("tel")))
                        .append("\"/></p><button type=\"submit\">保存</button></form>");
                return html(sub == null ? "添加子账号" : "编辑子账号", b.toString());
            }
            case "rQuery":
                if (c == null) {
                    return html("除名查询服务", "<p>请先登录企业帐号</p>");
                }
                for (JSONObject x : s.records) {
                    if (x.optString("company").equals(id)) {
                        b.append("<div class=\"record\">").append(line("姓名", x.optString("name"))).append(line("身份证号", x.optString("card")))
                                .append(line("岗位", x.optString("work"))).append(line("在职时间", x.optString("start") + " 至 " + x.optString("end")))
                                .append(line("除名原因", x.optString("reason"))).append("</div>");
                    }
                }
                return html("除名查询服务", (b.length() == 0 ? "<p>暂无上传记录</p>" : b) + link("CompanySearch", "查看已加入除名查询的企业"));
            case "proAdv": {
                String key = s.tokens.get(kv.containsKey("token") ? kv.get("token") : "");
                if (key == null) {
                    return html("产品建议", "<p>请先登录</p>");
                }
                for (JSONObject x : s.suggestions) {
                    if (x.optString("user").equals(key)) {
                        b.append("<p>").append(esc(x.optString("content"))).append("</p>");
                    }
                }
                return html("产品建议", b.length() == 0 ? "<p>您还没有提交过建议，可在首页提交</p>" : "<h4>我的建议</h4>" + b);
            }
            case "xieyi":
                return html("用户协议", "<p>欢迎使用本应用。注册或登录即表示您同意本协议：您应提供真实的企业与个人信息，"
                        + "上传的除名材料须真实合法；查询结果仅供参考。</p>");
            case "yinsi":
                return html("隐私条款", "<p>我们仅为提供查询服务收集手机号、企业信息及您上传的材料，不会向第三方出售您的个人信息。</p>");
            case "aboutus":
                return html("关于产品", "<p>企业与个人信息查询工具，提供查企业、查个人与除名查询服务。</p>"
                        + line("版本", s.conf.optString("version")) + line("客服电话", s.conf.optString("kefu")));
            case "workplay":
                return html("企业实施方案", "<p>1. 企业注册并完善基本信息；2. 上传员工除名材料；3. 开通子账号与下属公司；4. 购买查询服务。</p>");
            case "qrcodeLogin": {
                String v = s.qr.get(StubServer.qrCode(rest));
                return html("扫码登录", v == null ? "<p>二维码已失效</p>" : v.isEmpty() ? "<p>请使用手机扫码确认登录</p>" : "<p>已确认登录</p>");
            }
            default:
                return null;
        }
    }

    /** Companies whose name holds the keyword, or whose credit code is it. */
    static List<JSONObject> companiesFound(StubServer s, String kw) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : s.companies) {
            if (c.optString("name").contains(kw) || c.optString("account").equalsIgnoreCase(kw)) {
                l.add(c);
            }
        }
        return l;
    }

    private static String line(String k, String v) {
        return "<p>" + esc(k) + "：" + esc(v) + "</p>";
    }

    private static String link(String to, String text) {
        return "<p><a href=\"" + APP + to + "\">" + esc(text) + "</a></p>";
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
