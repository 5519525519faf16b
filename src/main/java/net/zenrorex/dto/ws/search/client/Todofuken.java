package net.Zenrorex.dto.ws.search.client;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "todofuken", strict = false)
public class Todofuken {

    @Element(name = "todofuken_cd", required = false)
    public String todofukenCd;

}
