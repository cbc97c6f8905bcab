package ads.model;

/**
 * Extra values that travel with an ad record.
 */
public class RecordExtras {
}
