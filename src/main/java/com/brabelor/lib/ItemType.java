package com.brabelor.lib;

/**
 * Item View type 분류
 */

enum ItemType {
    /**
     * The order here does not match the VIEW_TYPE constants. getItemViewType maps each value
     * explicitly.
     */
    HEADER,          // 총 포인트: 표시 헤더
    AD_ITEM,         // 참여중인 광고 아이템
    BANNER,          // 배너 아이템
    COMPLETE_HEADER, // 완료된 광고 아이템과 구분자를 위한 헤더
    COMPLETED,       // 완료된 광고 아이템
    FOOTER           // 리스트 푸터
}
