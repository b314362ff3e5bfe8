package com.zentalio.earthmiles.rewards.enums;

import com.zentalio.earthmiles.rewards.models.Reward;

/**
 * What the detail page of a reward offers the user: its buttons follow this state.
 */
public enum RewardActionState {
    REDEEM,
    SHOP,
    SHOP_AND_REDEEM,
    USER_HAS_REDEEMED,
    CHALLENGE_LEADERBOARD,
    ENTER_CHALLENGE,
    INSUFFICIENT_POINTS,
    SOLD_OUT,
    COMING_SOON,
    NOT_ACTIVE;

    /**
     * The state of a reward: ended, announced, a challenge, already redeemed, sold out, shop only,
     * too dear for the user's points, or open to redeem (and to buy when it has a purchase).
     */
    public static RewardActionState determineState(Reward reward) {
        if (!reward.isActive()) {
            return NOT_ACTIVE;
        }
        if (reward.getTeaserData() != null && reward.getTeaserData().getStart() != null) {
            return COMING_SOON;
        }
        if (reward.isChallenge()) {
            return reward.isUserHasRedeemed() ? CHALLENGE_LEADERBOARD : ENTER_CHALLENGE;
        }
        if (reward.isUserHasRedeemed()) {
            return USER_HAS_REDEEMED;
        }
        if (!reward.isHasUnallottedVouchers() && !reward.isHasInAppPurchase()) {
            return SOLD_OUT;
        }
        if (reward.isForceInAppPurchaseOnly()) {
            return SHOP;
        }
        if (reward.getPoints() > reward.getRedeemableEarthmilePoints()) {
            return INSUFFICIENT_POINTS;
        }
        return reward.isHasInAppPurchase() ? SHOP_AND_REDEEM : REDEEM;
    }
}
