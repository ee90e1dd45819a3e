/*
 * Builds a record on top of jqa from attributes, a time, an id name, an expression and sort
 * attributes. b passes the record to the client's session as a new b74 under the current or root
 * parent. Attributes collect in an l64 cache that is created on first use from 128L and opts.a.
 * Every setter returns this for chaining, and each ob7 method and its jqa twin do the same work.
 */
package unnamed;

import java.time.Instant;

public final class ValueBuilder extends jqa implements ob7 {
  /**
   * Stays null until the first accepted attribute, and b passes it on as is, null included.
   */
  public l64 valueCache;

  public ValueBuilder(tc7 client, jj0 options) {
    super(client, options);
  }

  public final void addAttribute(dh6 key, Object value) {
    // A null key, a key with an empty b or a null value is ignored; the converted key is checked
    // again for an empty b.
    if (key != null && !key.b.isEmpty() && value != null) {
      final hh6 attributeKey = GeneralUtils.toAttributeValue(key);
      if (!attributeKey.b.isEmpty()) {
        // Created lazily, so a builder that never gets an attribute allocates no cache.
        if (valueCache == null) {
          oj0 opts = this.b;
          opts.getClass();
          valueCache = new l64(128L, opts.a);
        }

        valueCache.d(attributeKey, value);
      }
    }
  }

  public ob7 a(String idColumnName) {
    super.j_3(idColumnName);
    return this;
  }

  public void b() {
    final tc7 client = this.a;
    // When client.e is set, b returns without sending anything to the session.
    if (client.e != null) {
      return;
    }

    // The parent is the current context when one exists, otherwise the root.
    final ti2 parent = GeneralUtils.getCurrentOrRoot();
    final long now = ChainConfig.now(true);
    final rb7 session = client.d;
    final oj0 opts = (oj0) client.c.get();
    final qk0 systemAdapters = client.b;
    final jj0 options = this.c;
    final long headerLimit = this.d;
    final dj0 systemOpts = CurrencyFormatter.getNonNull(parent).a;
    final d3b expression = this.e;
    final dwc sortAttributes = this.f;
    final l64 attributes = this.valueCache;

    session.L0(
        parent, new b74(systemAdapters, options, headerLimit, now, systemOpts, expression, sortAttributes, attributes));
  }

  public ob7 c(dh6 attributeKey, Object attributeValue) {
    addAttribute(attributeKey, attributeValue);
    return this;
  }

  public ob7 d(Instant theDate) {
    super.l_3(theDate);
    return this;
  }

  public ob7 e(d3b expression) {
    this.e = expression;
    return this;
  }

  public ob7 f(ga0 attributes) {
    // A null or empty collection leaves the builder unchanged; otherwise each entry goes through
    // AttributeForwarder with kind 2.
    if (attributes != null && !attributes.isEmpty()) {
      attributes.forEach(new AttributeForwarder(this, 2));
    }

    return this;
  }

  public jqa h_3(dh6 attributeKey, Object attributeValue) {
    addAttribute(attributeKey, attributeValue);
    return this;
  }

  public jqa i(dwc sortAttributes) {
    this.f = sortAttributes;
    return this;
  }

  public jqa j_3(String idColumnName) {
    super.j_3(idColumnName);
    return this;
  }

  public jqa k_3(d3b expression) {
    this.e = expression;
    return this;
  }

  public jqa l_3(Instant theDate) {
    super.l_3(theDate);
    return this;
  }
}
