/*
 * A mutable holder that pairs a tenant UUID with an anonymous user id string. The fields are
 * public and are also exposed through getters and setters, without validation or null checks.
 */
package com.pelvaro.cds.brokeragent;

import java.util.UUID;

public class TenantAnonymousIds {
	public UUID TenantId;
	public String AnonymousUserId;

	public UUID getTenantId()
	{
		return TenantId;
	}
	public void setTenantId(UUID tenantId)
	{
		TenantId = tenantId;
	}

	public String getAnonymousUserId() {
		return AnonymousUserId;
	}
	public void setAnonymousUserId(String anonymousUserId) {
		this.AnonymousUserId = anonymousUserId;
	}

	public TenantAnonymousIds(UUID tenantId, String anonymousUserId)
	{
		this.TenantId = tenantId;
		this.AnonymousUserId = anonymousUserId;
	}
}
