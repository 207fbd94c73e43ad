package com.dallelin.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.dallelin.pay.callback.response.InformationResponse;
import com.dallelin.pay.network.CardRankingList;
import com.dallelin.pay.network.entity.ActivityList;
import com.dallelin.pay.network.entity.CardSearch;
import com.dallelin.pay.network.entity.CardsList;
import com.dallelin.pay.network.entity.CommunityList;
import com.dallelin.pay.network.entity.DalleLinList;
import com.dallelin.pay.network.entity.HotSearch;
import com.dallelin.pay.network.entity.RankingList;
import com.dallelin.pay.network.entity.SearchList;
import com.dallelin.pay.network.entity.ServiceList;
import com.dallelin.pay.network.entity.WxShare;
import com.dallelin.pay.network.entity.baseBean.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's server: the rankings (spending and trust, by day, week or in total)
 * computed from the stored money records and reviews, and the searches over cards, services,
 * articles, dynamics, activities and communities.
 */
final class RankApi {
    private RankApi() {
    }

    /** What the user spent in the period: type 1 today, 2 this week, otherwise in total. */
    static double spent(Store s, Store.User u, int type) {
        long since = type == 1 ? 24 * 3600 * 1000L : type == 2 ? 7 * 24 * 3600 * 1000L : Long.MAX_VALUE;
        double sum = 0;
        for (Store.Txn t : s.txns) {
            if (t.userId == u.id && t.type == 2 && t.amount < 0 && Store.now() - t.time <= since) {
                sum -= t.amount;
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    static List<Store.User> ranked(final Store s, final boolean trust, final int type) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.cardId > 0 && (trust ? CardApi.trust(s, u) > 0 : spent(s, u, type) > 0)) {
                list.add(u);
            }
        }
        list.sort((a, b) -> trust ? CardApi.trust(s, b) - CardApi.trust(s, a)
                : Double.compare(spent(s, b, type), spent(s, a, type)));
        return list;
    }

    static Object list(Req r, boolean trust) {
        int type = r.i("type", 3);
        RankingList.DataBean d = new RankingList.DataBean();
        List<RankingList.DataBean.Bean> out = new ArrayList<>();
        for (Store.User u : Reply.page(ranked(r.store, trust, type), r.page())) {
            RankingList.DataBean.Bean b = new RankingList.DataBean.Bean();
            b.setId(u.id);
            b.setAvatar(r.store.fileUrl(u.avatar));
            b.setNickname(u.nickname);
            b.setCard_bgp(r.store.fileUrl(u.cardBgp));
            b.setAmount(spent(r.store, u, type));
            b.setTrustValue(CardApi.trust(r.store, u));
            out.add(b);
        }
        d.setList(out);
        WxShare share = new WxShare();
        share.setTitle(trust ? "靠谱榜" : "土豪榜");
        share.setContent(out.isEmpty() ? "快来上榜吧" : out.get(0).getNickname() + "位列榜首");
        share.setHtmlUrl(r.baseUrl + "/rank/index.html?type=" + type);
        d.setList(out);
        d.setWxShare(share);
        return Reply.ok(d);
    }

    /** The first five of today's spending or of trust, read by two reply classes. */
    static Object top(Req r, boolean trust) {
        List<CardRankingList.DataBean> out = new ArrayList<>();
        List<Store.User> list = ranked(r.store, trust, 1);
        for (Store.User u : list.subList(0, Math.min(5, list.size()))) {
            CardRankingList.DataBean b = new CardRankingList.DataBean();
            b.setId(u.id);
            b.setNickname(u.nickname);
            b.setAvatar(r.store.fileUrl(u.avatar));
            b.setTrustValue(CardApi.trust(r.store, u));
            b.setAmount(spent(r.store, u, 1));
            out.add(b);
        }
        return Reply.ok(out);
    }

    static boolean has(String text, String target) {
        return text != null && text.contains(target);
    }

    static List<Store.User> cards(Store s, String target) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.cardId > 0 && (has(u.nickname, target) || has(u.corpName, target) || has(u.position, target)
                    || has(s.professionName(u.professionId), target) || u.tags.contains(target))) {
                out.add(u);
            }
        }
        return out;
    }

    static List<Store.Service> services(Store s, String target) {
        List<Store.Service> out = new ArrayList<>();
        for (Store.Service sv : s.services.values()) {
            if (has(sv.title, target) || has(sv.desc, target)) {
                out.add(sv);
            }
        }
        return out;
    }

    static List<Store.Post> posts(Store s, String target, int kind) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : Reply.newest(s.posts.values())) {
            if (p.kind == kind && p.paid && (has(p.title, target) || has(p.content, target))) {
                out.add(p);
            }
        }
        return out;
    }

    static List<ActivityList.DataBean> activities(Req r, String target) {
        List<ActivityList.DataBean> out = new ArrayList<>();
        for (Object o : r.store.list("activities")) {
            JSONObject a = (JSONObject) o;
            if (has(a.getString("title"), target) || has(a.getString("desc"), target)) {
                out.add(CommonApi.activityItem(r, a));
            }
        }
        return out;
    }

    static List<CommunityList.DataBean> groups(Req r, String target, Store.User viewer) {
        List<CommunityList.DataBean> out = new ArrayList<>();
        for (Store.Group g : r.store.groups.values()) {
            if (has(g.name, target) || has(g.desc, target)) {
                out.add(GroupApi.item(r.store, g, viewer));
            }
        }
        return out;
    }

    static DalleLinList.DataBean dalleLin(Req r, Store.Post p, Store.User viewer) {
        DalleLinList.DataBean b = new DalleLinList.DataBean();
        b.setId(p.id);
        b.setUserInfo(Beans.user(r.store, r.store.users.get(p.userId)));
        b.setDesc(p.content);
        b.setSignName(r.store.professionName(r.store.users.get(p.userId).professionId));
        b.setVideoUrl(r.store.fileUrl(p.video));
        b.setPhotos(DynamicApi.photos(r.store, p));
        b.setType(p.type);
        b.setHasRedpacket(p.money > 0 ? 1 : 0);
        b.setHasPacket(p.shares.isEmpty() ? 0 : 1);
        b.setPicked(DynamicApi.picked(p, viewer) ? 1 : 0);
        b.setLikeNum(p.likes.size());
        b.setUnlikeNum(p.dislikes.size());
        b.setReadNum(p.views);
        b.setCommentNum(DynamicApi.comments(r.store, p.id, -1).size());
        return b;
    }

    static void remember(Store s, String target) {
        s.searches.add(target);
    }

    /** A few of each kind for the keyword. */
    static Object search(Req r) {
        String target = r.must("target", "请输入搜索内容");
        remember(r.store, target);
        Store.User viewer = r.user();
        CardSearch.DataBean d = new CardSearch.DataBean();
        List<UserInfo> cards = new ArrayList<>();
        for (Store.User u : Reply.page(cards(r.store, target), 1)) {
            cards.add(Beans.user(r.store, u));
        }
        d.setCards(cards);
        List<ServiceList.DataBean> services = new ArrayList<>();
        for (Store.Service sv : Reply.page(services(r.store, target), 1)) {
            services.add(CardApi.serviceItem(r.store, sv));
        }
        d.setServices(services);
        List<DalleLinList.DataBean> dynamics = new ArrayList<>();
        for (Store.Post p : Reply.page(posts(r.store, target, Store.Post.KIND_DYNAMIC), 1)) {
            dynamics.add(dalleLin(r, p, viewer));
        }
        d.setDynamic(dynamics);
        List<InformationResponse.InformationItem> infos = new ArrayList<>();
        for (Store.Post p : Reply.page(posts(r.store, target, Store.Post.KIND_INFO), 1)) {
            infos.add(InfoApi.item(r, p, viewer));
        }
        d.setInfo(infos);
        d.setActivities(Reply.page(activities(r, target), 1));
        d.setGroupInfos(Reply.page(groups(r, target, viewer), 1));
        return Reply.ok(d);
    }

    /** One kind for the keyword, page by page: 1 cards, 2 services, 3 articles, 4 dynamics, 5 activities, 6 communities. */
    static Object searchDetail(Req r) {
        String target = r.must("target", "请输入搜索内容");
        Store.User viewer = r.user();
        int page = r.page();
        List<Object> out = new ArrayList<>();
        switch (r.i("type", 1)) {
            case 2:
                for (Store.Service sv : Reply.page(services(r.store, target), page)) {
                    out.add(CardApi.serviceItem(r.store, sv));
                }
                break;
            case 3:
                for (Store.Post p : Reply.page(posts(r.store, target, Store.Post.KIND_INFO), page)) {
                    out.add(InfoApi.item(r, p, viewer));
                }
                break;
            case 4:
                for (Store.Post p : Reply.page(posts(r.store, target, Store.Post.KIND_DYNAMIC), page)) {
                    out.add(dalleLin(r, p, viewer));
                }
                break;
            case 5:
                out.addAll(Reply.page(activities(r, target), page));
                break;
            case 6:
                out.addAll(Reply.page(groups(r, target, viewer), page));
                break;
            default:
                for (Store.User u : Reply.page(cards(r.store, target), page)) {
                    out.add(Beans.user(r.store, u));
                }
        }
        return Reply.ok(out);
    }

    /** The data file's hot words, then the most searched keywords. */
    static Object hotWords(Req r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String s : r.store.searches) {
            counts.merge(s, 1, Integer::sum);
        }
        List<String> words = new ArrayList<>();
        for (Object o : r.store.list("hotWords")) {
            words.add((String) o);
        }
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(counts.entrySet());
        searched.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> e : searched) {
            if (!words.contains(e.getKey()) && words.size() < 10) {
                words.add(e.getKey());
            }
        }
        HotSearch.DataBean d = new HotSearch.DataBean();
        d.setHot_words(words);
        return Reply.ok(d);
    }

    /** Cards and services for the keyword. */
    static Object commonSearch(Req r) {
        String target = r.must("target", "请输入搜索内容");
        remember(r.store, target);
        Store.User viewer = r.user();
        SearchList.DataBean d = new SearchList.DataBean();
        List<CardsList.DataBean> cards = new ArrayList<>();
        for (Store.User u : Reply.page(cards(r.store, target), r.page())) {
            CardsList.DataBean b = new CardsList.DataBean();
            b.setUser_info(Beans.user(r.store, u));
            CardsList.DataBean.Profession p = new CardsList.DataBean.Profession();
            p.setName(r.store.professionName(u.professionId));
            b.setProfession(p);
            b.setDistance(viewer == null ? 0 : Store.distance(viewer.lat, viewer.lon, u.lat, u.lon));
            b.setWealth_value(CardApi.wealth(r.store, u));
            cards.add(b);
        }
        d.setCards(cards);
        List<ServiceList.DataBean> services = new ArrayList<>();
        for (Store.Service sv : Reply.page(services(r.store, target), r.page())) {
            services.add(CardApi.serviceItem(r.store, sv));
        }
        d.setServices(services);
        return Reply.ok(d);
    }
}
