package com.brabelor.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesRes extends BaseResult {
    @SerializedName("resource_to_be_submitted") private ResourceToBeSubmitted mResourceToBeSubmitted;

    public ResourceToBeSubmitted getResourceToBeSubmitted() {
        return mResourceToBeSubmitted;
    }

    /**
     * 설치 여부를 확인해서 서버에 보낼 패키지 리스트
     */
    public static class ResourceToBeSubmitted {
        @SerializedName("package_list") private List<String> mPackageList;

        public List<String> getPackageList() {
            return mPackageList;
        }
    }
}
