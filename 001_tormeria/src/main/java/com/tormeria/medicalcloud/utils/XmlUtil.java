/*
 * Converts between objects and XML with JAXB, creating a new JAXBContext for the object's or
 * target class on each call and turning any JAXBException into an IllegalArgumentException.
 */
package com.tormeria.medicalcloud.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

/**
 * JAXB 对象与 XML 互转
 */
public class XmlUtil {

    /**
     * 对象转为 XML(UTF-8, 格式化)；类上无 @XmlRootElement 时根节点为 Request
     */
    public static String convertToXml(Object obj) {
        try {
            Marshaller marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            StringWriter writer = new StringWriter();
            // JAXB refuses to marshal an object that has no root element name, so such an object
            // is wrapped in a JAXBElement named Request instead.
            if (obj.getClass().isAnnotationPresent(XmlRootElement.class)) {
                marshaller.marshal(obj, writer);
            } else {
                marshaller.marshal(new JAXBElement(new QName("Request"), obj.getClass(), obj), writer);
            }
            return writer.toString();
        } catch (JAXBException e) {
            throw new IllegalArgumentException("对象转XML失败", e);
        }
    }

    /**
     * XML 转为对象(不论根节点名)
     */
    @SuppressWarnings("unchecked")
    public static <T> T convertToJavaBean(String xml, Class<T> clazz) {
        try {
            // Unmarshalling against the declared type ignores the root element's name, so
            // documents rooted at Request or at any other element both read into clazz.
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), clazz).getValue();
        } catch (JAXBException e) {
            throw new IllegalArgumentException("XML转对象失败", e);
        }
    }
}
