/*
 * Tests that DoseUnitType maps between its constants and their exact text in both directions.
 * fromValue must match text exactly and reject anything else with an IllegalArgumentException
 * whose message is the input. A JAXB round trip checks that marshalling writes each constant's
 * value() text and unmarshalling reads that text back to the same constant.
 */
package gov.va.med.pharmacy.peps.external.common.preencapsulation.vo.drug.check.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class DoseUnitTypeTest {

    @Test
    public void fromValueFindsTheConstantOfExactTextAndValueGivesItBack() {
        assertSame(DoseUnitType.VALUE_146, DoseUnitType.fromValue("MG"));
        assertSame(DoseUnitType.VALUE_1, DoseUnitType.fromValue("''"));
        assertSame(DoseUnitType.VALUE_150, DoseUnitType.fromValue("MG PE"));
        assertEquals("MG PE", DoseUnitType.VALUE_150.value());
        // Checking every constant means any two constants sharing one text would fail here, since
        // fromValue could return only one of them.
        for (DoseUnitType c: DoseUnitType.values()) {
            assertSame(c, DoseUnitType.fromValue(c.value()));
        }
    }

    @Test
    public void fromValueRejectsAnyOtherTextWithThatTextAsMessage() {
        for (String v: new String[] {"mg", "MG ", "", null}) {
            try {
                DoseUnitType.fromValue(v);
                fail("no exception for " + v);
            } catch (IllegalArgumentException e) {
                // For null input, this passes only if the exception message is also null.
                assertEquals(v, e.getMessage());
            }
        }
    }

    @Test
    public void jaxbWritesAndReadsTheWireText() throws Exception {
        JAXBContext context = JAXBContext.newInstance(DoseUnitType.class);
        Marshaller marshaller = context.createMarshaller();
        // JAXB_FRAGMENT leaves out the XML declaration, so the output can be compared with a bare
        // element string.
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
        assertEquals("<doseUnit>MG PE</doseUnit>", write(marshaller, DoseUnitType.VALUE_150));
        for (DoseUnitType c: DoseUnitType.values()) {
            assertEquals("<doseUnit>" + c.value() + "</doseUnit>", write(marshaller, c));
        }
        // Passing DoseUnitType.class binds the element by type, so no root element name has to be
        // registered.
        JAXBElement<DoseUnitType> read = context.createUnmarshaller()
            .unmarshal(new StreamSource(new StringReader("<doseUnit>''</doseUnit>")), DoseUnitType.class);
        assertSame(DoseUnitType.VALUE_1, read.getValue());
    }

    private static String write(Marshaller marshaller, DoseUnitType unit) throws Exception {
        StringWriter out = new StringWriter();
        // Wrapping the constant in a JAXBElement supplies the doseUnit element name that the
        // expected strings use.
        marshaller.marshal(new JAXBElement<>(new QName("doseUnit"), DoseUnitType.class, unit), out);
        return out.toString();
    }

}
