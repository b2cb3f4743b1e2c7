/*
 * Package-private holder for the DATA object of ResGetCheck, which reads uid and pubIdx from it.
 */
package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

class ResultData {
    @SerializedName("uid_num")
    String uid;
    @SerializedName("partner_id")
    String partnerId;
    @SerializedName("pub_idx")
    String pubIdx;
}
