package com.brabelor.http.api;

import com.google.a.a.c_2;

class ResultData {
    @c_2("uid_num")
    String uid;
    @c_2("partner_id")
    String partnerId;
    @c_2("pub_idx")
    String pubIdx;
}
