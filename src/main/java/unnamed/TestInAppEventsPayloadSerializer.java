/*
 * Converts txb values to and from structured encoders and decoders through a six-element
 * descriptor. Element order 0 to 5 is shared by the descriptor, childSerializers, the decode
 * switch and the write sequence, so changing one means changing all.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TestInAppEventsPayloadSerializer implements e85 {

	public static final TestInAppEventsPayloadSerializer INSTANCE = new TestInAppEventsPayloadSerializer();

	@NotNull
	private static final sxa descriptor;

	static {
		kf9 serialDescriptor = new kf9("com.moengage.inapp.internal.model.network.TestInAppEventsPayload", INSTANCE, 6);
		serialDescriptor.k("campaignId", false);
		serialDescriptor.k("moe_cid_attr", false);
		serialDescriptor.k("events", false);
		// This is the only element registered with true. It is also the only one read with w,
		// written with z and given a serializer wrapped by ebf.b.
		serialDescriptor.k("campaign_path_android", true);
		serialDescriptor.k("query_params", false);
		serialDescriptor.k("meta", false);
		descriptor = serialDescriptor;
	}

	@Override
	public final vp6[] childSerializers() {
		rn6 objectSerializer = rn6.a;
		vp6 nullableObjectSerializer = ebf.b(objectSerializer);
		return new vp6[]{
				ulb.a,
				objectSerializer,
				ql6.a,
				nullableObjectSerializer,
				objectSerializer,
				ayb.a
		};
	}

	@Override
	public final Object deserialize(m53 source) {
		sxa desc = TestInAppEventsPayloadSerializer.descriptor;
		y82 decoder = source.c(desc);
		String campaignId = null;
		on6 moeCidAttr = null;
		nl6 events = null;
		on6 campaignPath = null;
		on6 queryParams = null;
		cyb meta = null;
		// Bit i is set once element i is read, and the mask goes to txb. For example, reading
		// every element but campaign_path_android gives 1+2+4+16+32 = 55.
		int index = 0;
		boolean shouldDecode = true;
		while (shouldDecode) {
			int elementIndex = decoder.h(desc);
			switch (elementIndex) {
				// Index -1 ends the loop; any index outside 0 to 5 is reported and decoding
				// returns null.
				case -1: {
					shouldDecode = false;
					break;
				}
				case 0: {
					campaignId = decoder.m(desc, 0);
					index |= 1;
					break;
				}
				case 1: {
					moeCidAttr = (on6) decoder.q(desc, 1, rn6.a, moeCidAttr);
					index |= 2;
					break;
				}
				case 2: {
					events = (nl6) decoder.q(desc, 2, ql6.a, events);
					index |= 4;
					break;
				}
				case 3: {
					campaignPath = (on6) decoder.w(desc, 3, rn6.a, campaignPath);
					index |= 8;
					break;
				}
				case 4: {
					queryParams = (on6) decoder.q(desc, 4, rn6.a, queryParams);
					index |= 16;
					break;
				}
				case 5: {
					meta = (cyb) decoder.q(desc, 5, ayb.a, meta);
					index |= 32;
					break;
				}
				default: {
					ErrorReporter.reportUnknown(elementIndex);
					return null;
				}
			}
		}
		// The structure is closed only after index -1 has been seen.
		decoder.b(desc);
		return new txb(index, campaignId, moeCidAttr, events, campaignPath, queryParams, meta);
	}

	@Override
	public final sxa getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(mw3 encoder, Object value) {
		// Fields a to f of txb map to elements 0 to 5 in order.
		txb campaign = (txb) value;
		sxa desc = TestInAppEventsPayloadSerializer.descriptor;
		z82 encoder2 = encoder.c(desc);
		String campaignId = campaign.a;
		on6 campaignPath = campaign.d;
		encoder2.w(desc, 0, campaignId);
		rn6 objectSerializer = rn6.a;
		encoder2.n(desc, 1, objectSerializer, campaign.b);
		encoder2.n(desc, 2, ql6.a, campaign.c);
		// The optional path is written only when present or when defaults are encoded
		if (encoder2.e(desc) || campaignPath != null) {
			encoder2.z(desc, 3, objectSerializer, campaignPath);
		}
		encoder2.n(desc, 4, objectSerializer, campaign.e);
		encoder2.n(desc, 5, ayb.a, campaign.f);
		encoder2.b(desc);
	}

	@Override
	public final vp6[] typeParametersSerializers() {
		return pbe.a;
	}
}
