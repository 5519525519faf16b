/*
 * Reads the cluster code, cluster kind and token from the XML "results"; each is optional, and no
 * error element is mapped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * クラスタ・トークン取得結果
 */
@Root(name = "results", strict = false)
public class ClusterResults {
    @Element(name = "cluster_cd", required = false)
    public String clusterCd;
    @Element(name = "cluster_kind", required = false)
    public String clusterKind;
    @Element(name = "token", required = false)
    public Token token;
}
