// Stand-in for AppLovin MAX (not the real SDK): the reward of a watched rewarded ad.
package com.applovin.mediation;

/**
 * Empty, unlike the MAX MaxReward, which gives the reward's label and amount.
 */
public class MaxReward {
}
