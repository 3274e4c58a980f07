package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "bidid")
    public String bidId;
    @JSONField(name = "nbr")
    public String noBidReason;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    // a server-side bid's answer: the token the ad loads with, its price and notice URLs, or why there is no bid
    public String token;
    public String price;
    public List<String> noticeUrls;
    public String code;
    public String message;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }

    }

}
