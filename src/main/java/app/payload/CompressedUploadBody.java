package app.payload;

import java.util.List;

import app.sdk.core.SdkFacade;
import app.stats.channel.ChannelInfoWrapper;
import app.stats.core.StatsCallback;
import shared.data.event.EventRecord;

/** The body of a source uploader's batch (crash, profile, trace ...): sent to the stats URL. */
public class CompressedUploadBody extends PayloadBuilder {
    public CompressedUploadBody(List<EventRecord> events, String source, String sessionId, int kind, ChannelInfoWrapper info) {
        super(SdkFacade.getContext(), info, new DefaultRequestBatch(events, source, sessionId, kind), 0);
    }

    @Override
    public String getUrlString() {
        return ((StatsCallback) info.delegate).getStatUrl();
    }
}
