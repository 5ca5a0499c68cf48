-- Belgium's own values, applied over catalog.sql for products_fr_BE.db: its bank account number
-- (3 + 7 + 2 digits, BelgianBankAccountInput), its IBAN, and the place shown when the user's is unknown
-- (Brussels).
UPDATE Parameters SET Value = '^[0-9]{12}$' WHERE Name = 'BBANRegEx';
UPDATE Parameters SET Value = '16' WHERE Name = 'IBANLength';
UPDATE Parameters SET Value = '^BE[0-9]{14}$' WHERE Name = 'IBANRegEx';
UPDATE Parameters SET Value = '50.8466' WHERE Name = 'StoreLocatorDefaultLatitude';
UPDATE Parameters SET Value = '4.3528' WHERE Name = 'StoreLocatorDefaultLongitude';
