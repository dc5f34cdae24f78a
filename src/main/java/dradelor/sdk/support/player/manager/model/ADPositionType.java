package dradelor.sdk.support.player.manager.model;

/**
 * Where an ad plays, given to the ad player under "AD_POSITION_TYPE_KEY": at launch (splash),
 * before, inside or after a programme (teaser kinds), on pause, exit, as a banner or page flip
 * (bumper kinds), or at a cue point of the programme (point ad).
 */
public enum ADPositionType {
    AD_POSITION_TYPE_LAUNCH,
    AD_POSITION_TYPE_START,
    AD_POSITION_TYPE_CHA_PING,
    AD_POSITION_TYPE_PLEASANT,
    AD_POSITION_TYPE_PAUSED,
    AD_POSITION_TYPE_EXIT,
    AD_POSITION_TYPE_BANNER,
    AD_POSITION_TYPE_FLIP,
    AD_POSITION_TYPE_POINT
}
