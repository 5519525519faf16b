/*
 * Binds the XML reply of a dandori wizard fetch: version, wizard data, error, member info, paging
 * counts and a token. Unknown children are skipped.
 */
package net.Zenrorex.dto.ws;

import net.Zenrorex.dto.ws.member.Token;
import net.Zenrorex.dto.ws.member.dandori.MemberInfo;
import net.Zenrorex.dto.ws.member.dandori.wizard.DandoriWizard;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "results", strict = false)
public class MemberDandoriWizardResults {
	
	@Element(name = "api_version", required = false)
	public String			apiVersion;
	
	/**
	 * Null when dandori_wizard is absent.
	 */
	@Element(name = "dandori_wizard", required = false)
	public DandoriWizard	dandoriWizard;
	
	@Element(name = "error", required = false)
	public Error			error;
	
	/**
	 * This MemberInfo is the dandori package type, not the member package one used in
	 * GuideTaskResults.
	 */
	@Element(name = "member_info", required = false)
	public MemberInfo		memberInfo;
	
	@Element(name = "results_available", required = false)
	public int				resultsAvailable;
	
	@Element(name = "results_returned", required = false)
	public int				resultsReturned;
	
	@Element(name = "results_start", required = false)
	public int				resultsStart;
	
	@Element(name = "token", required = false)
	public Token			token;
	
}
